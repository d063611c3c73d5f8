/*
 * LiveData observer that fills the vehicle detail activity's two layouts from each emitted
 * Vehicle. The document layout shows each field through the digital_document_value string format,
 * while the detail layout receives the raw values. A null vehicle leaves both layouts unchanged
 * and shows a fixed message instead.
 */
package unnamed;

import androidx.lifecycle.Observer;

import app.signal.id.R;

import com.telrerix.app.data.model.response.vehicle.Vehicle;
import com.telrerix.app.presentation.detailvehicle.view.DetailVehicleActivity;

public final class VehicleObserver implements Observer {
   public final DetailVehicleActivity activity;

   public VehicleObserver(DetailVehicleActivity activityParam) {
      activity = activityParam;
   }

   @Override
   public final void onChanged(Object obj) {
      DetailVehicleActivity detailVehicleActivity = activity;
      // A value that is not a Vehicle fails this cast with ClassCastException.
      Vehicle vehicle = (Vehicle) obj;
      KProperty<Object>[] properties = DetailVehicleActivity.$$delegatedProperties;
      Intrinsics.f(detailVehicleActivity, "this$0");
      if (vehicle != null) {
         // Each document field passes the raw value as the format argument of the same string
         // resource.
         detailVehicleActivity.getBinding().layoutDocument.tvNrkb.setText(detailVehicleActivity.getString(R.string.digital_document_value, vehicle.getNrkb_no()));
         detailVehicleActivity.getBinding().layoutDocument.tvNama.setText(detailVehicleActivity.getString(R.string.digital_document_value, vehicle.getOwner_name()));
         detailVehicleActivity.getBinding().layoutDocument.tvNoRangka.setText(detailVehicleActivity.getString(R.string.digital_document_value, vehicle.getVehicle_chassis_no()));
         // Only the brand name goes through the format; " / " and the brand type are appended
         // after formatting. For example, a brand name A and type B give the formatted A followed
         // by " / B".
         detailVehicleActivity.getBinding().layoutDocument.tvMerk.setText(detailVehicleActivity.getString(R.string.digital_document_value, vehicle.getVehicle_brand_name()) + " / " + vehicle.getVehicle_brand_type());
         detailVehicleActivity.getBinding().layoutDocument.tvModel.setText(detailVehicleActivity.getString(R.string.digital_document_value, vehicle.getVehicle_model_name()));
         detailVehicleActivity.getBinding().layoutDocument.tvWarna.setText(detailVehicleActivity.getString(R.string.digital_document_value, vehicle.getVehicle_color_name()));
         detailVehicleActivity.getBinding().layoutDetail.tvDetailNrkb.setText(vehicle.getNrkb_no());
         detailVehicleActivity.getBinding().layoutDetail.tvDetailNama.setText(vehicle.getOwner_name());
         // In this method, NIK is set only in the detail layout.
         detailVehicleActivity.getBinding().layoutDetail.tvDetailNIK.setText(vehicle.getNik());
         detailVehicleActivity.getBinding().layoutDetail.tvDetailNoRangka.setText(vehicle.getVehicle_chassis_no());
         // Here the brand name and type are joined raw, with no formatting applied.
         detailVehicleActivity.getBinding().layoutDetail.tvDetailMerk.setText(vehicle.getVehicle_brand_name() + " / " + vehicle.getVehicle_brand_type());
         detailVehicleActivity.getBinding().layoutDetail.tvDetailModel.setText(vehicle.getVehicle_model_name());
         detailVehicleActivity.getBinding().layoutDetail.tvDetailWarna.setText(vehicle.getVehicle_color_name());
         // Returns early so the empty-data message below appears only for null.
         return;
      }
      detailVehicleActivity.showMessage("Data kendaraan bermotor kosong.");
   }
}
