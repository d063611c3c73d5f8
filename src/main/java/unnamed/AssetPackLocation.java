/*
 * An immutable value that holds a pack's storage method, path and assets path. It has value
 * equality against any PackLocation, compared through that object's getters, and a hash that mixes
 * all three fields.
 */
package unnamed;

public final class AssetPackLocation extends PackLocation {
    public final String assetsPath;
    public final int packStorageMethod;
    public final String path;

    @Override
    public final String getAssetsPath() {
        return assetsPath;
    }

    @Override
    public final int getPackStorageMethod() {
        return packStorageMethod;
    }

    @Override
    public final String getPath() {
        return path;
    }

    @Override
    public final String toString() {
        int i = packStorageMethod;
        String str = path;
        String str2 = assetsPath;
        int length = String.valueOf(str).length();
        int length2 = String.valueOf(str2).length();
        // The capacity is the two string lengths plus 68. The fixed labels take 57 chars and the
        // int takes at most 11, as in -2147483648. String.valueOf makes a null field count as 4,
        // the length of "null".
        StringBuilder sb = new StringBuilder(length + 68 + length2);
        sb.append("AssetPackLocation{packStorageMethod=");
        sb.append(i);
        sb.append(", path=");
        sb.append(str);
        return StringHelper.appendThree(sb, ", assetsPath=", str2, "}");
    }

    public AssetPackLocation(int i, String str, String str2) {
        this.packStorageMethod = i;
        this.path = str;
        this.assetsPath = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Comparing through the PackLocation getters makes any other PackLocation with the same
        // three values equal to this one. A null string matches only null.
        if (obj instanceof PackLocation) {
            PackLocation packLocation = (PackLocation) obj;
            if (this.packStorageMethod == packLocation.getPackStorageMethod()) {
                String str = this.path;
                if (str == null ? packLocation.getPath() == null : str.equals(packLocation.getPath())) {
                    String str2 = this.assetsPath;
                    if (str2 == null ? packLocation.getAssetsPath() == null : str2.equals(packLocation.getAssetsPath())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts from the method XOR 1000003, multiplies by 1000003 with int overflow wrapping,
        // then XORs in each string's hash (0 for null). The path's hash is multiplied once more
        // before the assets path is folded in.
        int i = (this.packStorageMethod ^ 1000003) * 1000003;
        String str = this.path;
        int hashCode = (i ^ (str == null ? 0 : str.hashCode())) * 1000003;
        String str2 = this.assetsPath;
        return hashCode ^ (str2 != null ? str2.hashCode() : 0);
    }
}
