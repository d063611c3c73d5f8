package unnamed;

/**
 * Objek yang dapat menerima {@link ShapeAppearanceSpec} baru.
 */
public interface ShapeAppearanceTarget {

  /**
   * Dipanggil saat model bentuk diganti.
   */
  void setShapeAppearanceModel(ShapeAppearanceSpec shapeAppearanceModel);
}
