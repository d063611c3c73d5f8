package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;

import com.google.android.gms.internal.mlkit_vision_face_bundled.zzbq;
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzbu;
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzbz;

/**
 * Kelas pengecekan yang bertujuan untuk menentukan apakah provider Uri yang diberikan dipegang oleh aplikasi layanan Google Play.
 */
public final class PhenotypeProviderChecker {

  private static final String GMS_PHENOTYPE_AUTHORITY = "com.google.android.gms.phenotype";
  private static final String GMS_PACKAGE = "com.google.android.gms";
  public static volatile zzbu<Boolean> cachedResult = (zzbu<Boolean>) (zzbu) zzbq.o;
  public static final Object lock = new Object();

  /**
   * Mengembalikan nilai true jika dan hanya jika `authority` dipegang oleh penyedia fenotipe yang dimiliki oleh aplikasi layanan Google Play.
   *
   * @param context Konteks yang berisi aplikasi.
   * @param uri Uri yang akan diperiksa.
   * @return Apakah uri dipegang oleh aplikasi layanan Google Play.
   */
  public static boolean isPhenotypeProvider(Context context, Uri uri) {
    Context applicationContext = context;
    String authority = uri.getAuthority();

    if (!GMS_PHENOTYPE_AUTHORITY.equals(authority)) {
      String.valueOf(authority).length();
      return false;
    }

    // This is double-checked locking. The volatile field lets the first check run without the
    // lock, and the second check inside the lock makes sure the lookup runs only once.
    if (cachedResult.b()) {
      return cachedResult.a().booleanValue();
    }

    synchronized (lock) {
      if (cachedResult.b()) {
        return cachedResult.a().booleanValue();
      }
      boolean isPhenotypeProvider = false;
      // If this app is itself the Play services package, it owns the authority by definition.
      // Otherwise the resolved provider's package must match.
      boolean ownedByGms = GMS_PACKAGE.equals(applicationContext.getPackageName());
      if (!ownedByGms) {

        // Dapatkan provider dari otoritas yang dicari dari dalam aplikasi Android.
        ProviderInfo providerInfo = applicationContext.getPackageManager().resolveContentProvider(GMS_PHENOTYPE_AUTHORITY, 0);
        ownedByGms = providerInfo != null && GMS_PACKAGE.equals(providerInfo.packageName);
      }

      if (ownedByGms) {

        // Verifikasi bahwa layanan Google Play terpasang sebagai aplikasi sistem.
        PackageManager pm = applicationContext.getPackageManager();
        ApplicationInfo info;
        try {
          info = pm.getApplicationInfo(GMS_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
          info = null;
        }

        // Either flag counts, so a system copy that has received updates still passes. A missing
        // package gives false.
        if (info != null && (info.flags & (ApplicationInfo.FLAG_UPDATED_SYSTEM_APP | ApplicationInfo.FLAG_SYSTEM)) != 0) {
          isPhenotypeProvider = true;
        }
      }

      // The result is stored for the life of the process, so later calls never check the package
      // manager again.
      cachedResult = new zzbz<>(isPhenotypeProvider);
    }

    return cachedResult.a().booleanValue();
  }
}
