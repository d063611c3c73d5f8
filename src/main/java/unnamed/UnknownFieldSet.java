/*
 * Holds protocol-buffer-style fields as raw tag and value pairs in parallel tags and values
 * arrays, in insertion order, with the first count slots in use. storeField appends and grows the
 * arrays, writeTo streams each pair through writeField, and getSerializedSize sums per-field sizes
 * and memoizes the total, with -1 meaning not yet computed. A group value is itself an
 * UnknownFieldSet, so writing and sizing recurse.
 */
package unnamed;

import com.google.android.gms.internal.clearcut.zzbb;
import com.google.android.gms.internal.clearcut.zzbn;
import com.google.android.gms.internal.clearcut.zzco;
import com.google.android.gms.internal.clearcut.zzcp;

import java.io.IOException;
import java.util.Arrays;
import java.util.Objects;

public final class UnknownFieldSet {
    public int memoizedSize;
    public int count;
    public int[] tags;
    public Object[] values;
    public boolean mutable;

    @Override
    public final boolean equals(Object obj) {
        boolean equals;
        boolean z;
        if (this == obj) {
            return true;
        }
        // Equality needs the same count and matching tags and values in the same order; slots past
        // count, array capacity, mutable and memoizedSize are ignored.
        if ((obj != null) && ((obj instanceof UnknownFieldSet))) {
            UnknownFieldSet unknownFieldSet = (UnknownFieldSet) obj;
            if (this.count == unknownFieldSet.count) {
                int[] iArr = this.tags;
                int[] iArr2 = unknownFieldSet.tags;
                int i = this.count;
                int i2 = 0;
                while (true) {
                    if (i2 >= i) {
                        equals = true;
                        break;
                    }
                    if (iArr[i2] != iArr2[i2]) {
                        equals = false;
                        break;
                    }
                    i2++;
                }
                if (equals) {
                    Object[] objArr = this.values;
                    Object[] objArr2 = unknownFieldSet.values;
                    int i3 = this.count;
                    int i5 = 0;
                    while (true) {
                        if (i5 >= i3) {
                            z = true;
                            break;
                        }
                        // Values are compared with their own equals, so nested group sets are
                        // compared recursively.
                        if (!objArr[i5].equals(objArr2[i5])) {
                            z = false;
                            break;
                        }
                        i5++;
                    }
                    if (z) {
                        return true;
                    }
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // 527 is 17 * 31, so count is the first term of a 17-seeded, 31-multiplier hash. Count 1,
        // tag 8 and a value hashing to 5 give 528, 535 and 532, combined as ((528 * 31) + 535) *
        // 31 + 532 = 524525.
        int i = this.count + 527;
        int[] iArr = this.tags;
        int i2 = 17;
        for (int i3 = 0; i3 < this.count; i3++) {
            i2 = i2 * 31 + iArr[i3];
        }
        int i4 = 17;
        for (int i5 = 0; i5 < this.count; i5++) {
            i4 = i4 * 31 + this.values[i5].hashCode();
        }
        return ((i * 31) + i2) * 31 + i4;
    }

    public static void writeField(int tag, Object value, FieldWriter fieldWriter) throws IOException {
        // As in the protocol buffer wire format, the low three bits of a tag give the wire type
        // and the remaining bits give the field number.
        int varint = tag >>> 3;
        // fieldWriter must be a CodedFieldWriter, and value must have the boxed type its case
        // casts to, or ClassCastException is thrown.
        switch (tag & 0x7) {
            case 0:
                ((CodedFieldWriter) fieldWriter).output.e(varint, ((Long) value).longValue());
                return;
            case 1:
                ((CodedFieldWriter) fieldWriter).output.B(varint, ((Long) value).longValue());
                return;
            case 2:
                ((CodedFieldWriter) fieldWriter).output.f(varint, (zzbb) value);
                return;
            case 3: {
                // Group: start tag, nested fields, end tag.
                CodedFieldWriter writer = (CodedFieldWriter) fieldWriter;
                writer.output.p(varint, 3);
                ((UnknownFieldSet) value).writeTo(fieldWriter);
                writer.output.p(varint, 4);
                return;
            }
            case 5:
                ((CodedFieldWriter) fieldWriter).output.I(varint, ((Integer) value).intValue());
                return;
            // Wire types 4, 6 and 7 reach this branch and throw.
            default: {
                int ignored = zzco.o;
                throw new RuntimeException(new zzcp("Protocol message tag had invalid wire type."));
            }
        }
    }

    public final int getSerializedSize() {
        int value;
        int serializedSize = this.memoizedSize;
        // A computed total, even 0, is returned without scanning the fields again.
        if (serializedSize != -1) {
            return serializedSize;
        }
        int i = 0;
        for (int index = 0; index < this.count; ++index) {
            int tag = this.tags[index];
            int varint = tag >>> 3;
            switch (tag & 7) {
                case 0:
                    value = zzbn.F(varint, (((Long) this.values[index]).longValue()));
                    break;
                case 1:
                    ((Long) this.values[index]).longValue();
                    value = zzbn.J(varint);
                    break;
                case 2:
                    value = zzbn.w(varint, (zzbb) this.values[index]);
                    break;
                case 3:
                    // The shift doubles the zzbn.X result, once for each of the two markers
                    // writeField emits around a group, and the nested set's size is added
                    // recursively.
                    value = (zzbn.X(varint) << 1) + ((UnknownFieldSet) this.values[index]).getSerializedSize();
                    break;
                case 5:
                    ((Integer) this.values[index]).intValue();
                    value = zzbn.Q(varint);
                    break;
                default: {
                    int ignored = zzco.o;
                    // Unlike writeField, an invalid wire type here throws IllegalStateException.
                    throw new IllegalStateException(new zzcp("Protocol message tag had invalid wire type."));
                }
            }
            i += value;
        }
        this.memoizedSize = i;
        return i;
    }

    public static UnknownFieldSet newInstance() {
        // Starts mutable with room for 8 fields, like the no-argument constructor.
        return new UnknownFieldSet(0, new int[8], new Object[8], true);
    }

    /**
     * Zero-length arrays and mutable set to false make this shared instance reject every
     * storeField call.
     */
    public static final UnknownFieldSet EMPTY = new UnknownFieldSet(0, new int[0], new Object[0], false);

    public UnknownFieldSet() {
        this(0, new int[8], new Object[8], true);
    }

    public UnknownFieldSet(int i, int[] iArr, Object[] objArr, boolean z) {
        this.memoizedSize = -1;
        this.count = i;
        this.tags = iArr;
        this.values = objArr;
        this.mutable = z;
    }

    public final void storeField(int tag, Object obj) {
        if (!this.mutable) {
            throw new UnsupportedOperationException();
        }
        if (this.count == this.tags.length) {
            // Below 4 used slots the arrays grow by 8, otherwise by half the count: a full set of
            // 8 grows to 12, and a full set of 12 grows to 18.
            int length = (this.count < 4) ? 8 : this.count >> 1;
            int i = this.count + length;
            this.tags = Arrays.copyOf(this.tags, i);
            this.values = Arrays.copyOf(this.values, i);
        }
        this.tags[this.count] = tag;
        this.values[this.count] = obj;
        this.count++;
    }

    public final void writeTo(FieldWriter fieldWriter) throws IOException {
        if (this.count != 0) {
            // An empty set returns before touching fieldWriter, so a null writer fails only when
            // there are fields to write.
            Objects.requireNonNull(fieldWriter);
            for (int i = 0; i < this.count; i++) {
                writeField(this.tags[i], this.values[i], fieldWriter);
            }
        }
    }
}
