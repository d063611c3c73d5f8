package unnamed;

import androidx.annotation.NonNull;

/**
 * The hash starts at 1 and is updated as 31 × previous + value, wrapping on int overflow. Example:
 * append("a") from a fresh builder gives 31×1 + 97 = 128.
 */
public class HashCodeBuilder {
  /**
   * The hash value accumulated so far.
   */
  public int result;

  /**
   * Konstruktor yang memulai hash dengan nilai 1.
   */
  public HashCodeBuilder() {
    this.result = 1;
  }

  /**
   * Adds the hash code of {@code obj} (0 for null) to the result.
   *
   * @return this builder
   */
  @NonNull
public HashCodeBuilder append(Object obj) {
    this.result = (31 * this.result) + (obj == null ? 0 : obj.hashCode());
    return this;
  }

  /**
   * True adds 1 and false adds 0, so a false still shifts the hash by one position.
   */
  @NonNull
  public final HashCodeBuilder appendBoolean(boolean z) {
    this.result = ((z ? 1 : 0) + (31 * this.result));
    return this;
  }
}
