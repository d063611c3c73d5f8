package unnamed;

import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * Objek yang dapat menerima {@link ShapeAppearanceSpec} baru.
 */
public interface ShapeAppearanceTarget {

  /**
   * Dipanggil saat model bentuk diganti.
   */
  void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel);
}
