package unnamed;

import com.google.android.gms.internal.measurement.zzie;

/**
 * Supplier untuk mendapatkan instance {@link MeasurementFlags}.
 */
public final class MeasurementSupplier implements ValueSupplier<MeasurementFlags> {
  public static final MeasurementSupplier instance = new MeasurementSupplier();
  public final ValueSupplier<MeasurementFlags> supplier;

  /**
   * Source is wrapped in zzie and then passed through ParcelHelper.memoize. Every get() goes
   * through that result.
   */
  public MeasurementSupplier() {
    zzie wrapped = new zzie<>(new Source());
    this.supplier = ParcelHelper.memoize(wrapped);
  }

  /** Membaca nilai flag sekali dan selalu mengembalikan true. */
  public static boolean warmUp() {
    instance.get().flagValue();
    return true;
  }

  @Override
  public final MeasurementFlags get() {
    return supplier.get();
  }
}
