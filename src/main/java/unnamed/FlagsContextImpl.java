/*
 * Value holder for a Context and an optional provider of file overrides. equals, hashCode and
 * toString are all built from these two fields. equals reads the other object through the
 * ContextHolder getters, so it can match other ContextHolder types that return equal values.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.measurement.zzhz;

import javax.annotation.Nullable;

public final class FlagsContextImpl extends ContextHolder {
  public final Context context;

  @Nullable
  public final Provider<zzhz<FileOverrides>> hermeticFileOverrides;

  public FlagsContextImpl(Context context, @Nullable Provider<zzhz<FileOverrides>> provider) {
    this.context = context;
    this.hermeticFileOverrides = provider;
  }

  @Override
  public final boolean equals(Object obj) {
    Provider<zzhz<FileOverrides>> provider;
    if (obj == this) {
      return true;
    }
    if (obj instanceof ContextHolder) {
      ContextHolder flagsContext = (ContextHolder) obj;
      // A null provider equals only another null provider. Otherwise the providers are compared
      // with equals.
      if (this.context.equals(flagsContext.getContext()) && ((provider = this.hermeticFileOverrides) != null ? provider.equals(flagsContext.getHermeticFileOverrides()) : flagsContext.getHermeticFileOverrides() == null)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int hashCode = this.context.hashCode();
    Provider<zzhz<FileOverrides>> provider = this.hermeticFileOverrides;
    // For a context hash h and a null provider, the result is ((h ^ 1000003) * 1000003) ^ 0. The
    // multiplication may overflow and wrap, which is harmless for a hash.
    return (provider == null ? 0 : provider.hashCode()) ^ ((hashCode ^ 1000003) * 1000003);
  }

  @Override
  public final String toString() {
    String valueOf = String.valueOf(this.context);
    String valueOf2 = String.valueOf(this.hermeticFileOverrides);
    // The 46 extra characters are the fixed text: 21 for "FlagsContext{context=", 24 for ",
    // hermeticFileOverrides=" and 1 for "}". This sizes the builder for the whole result.
    StringBuilder builder = new StringBuilder(valueOf.length() + 46 + valueOf2.length());
    StringHelper.appendFour(builder, "FlagsContext{context=", valueOf, ", hermeticFileOverrides=", valueOf2);
    builder.append("}");
    return builder.toString();
  }

  @Override
  public final Context getContext() {
    return this.context;
  }

  @Override
  @Nullable
  public final Provider<zzhz<FileOverrides>> getHermeticFileOverrides() {
    return this.hermeticFileOverrides;
  }
}
