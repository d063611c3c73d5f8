/*
 * LiveData observer that passes each emitted list to the fragment's setupNRKB. When the list is
 * null or empty, it passes EmptyList.o instead.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.telrerix.app.presentation.ekd.fragment.EKDFragment;

import java.util.List;

import kotlin.collections.EmptyList;

public final class SetupNrkbObserver implements Observer {
   public final EKDFragment fragment;

   public SetupNrkbObserver(EKDFragment fragmentParam) {
      super();
      fragment = fragmentParam;
   }

   @Override
   public final void onChanged(final Object obj) {
      EKDFragment ekdFragment = fragment;
      // A value that is not a List fails this cast with ClassCastException.
      List listObj = (List) obj;
      KProperty<Object>[] properties = EKDFragment.$$delegatedProperties;
      Intrinsics.f(ekdFragment, "this$0");
      if (listObj != null && !listObj.isEmpty()) {
         ekdFragment.setupNRKB(listObj);
      } else {
         ekdFragment.setupNRKB(EmptyList.o);
      }
   }
}
