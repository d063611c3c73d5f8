package unnamed;

/**
 * Menyimpan schema untuk runtime protobuf penuh dan lite.
 */
public final class ProtoSchemas {

  public static final ProtobufLiteSchema fullSchema = loadSchemaForFullRuntime();
  public static final ProtobufLiteSchema liteSchema = new ProtobufLiteSchema();

  // Mengembalikan null jika runtime penuh tidak tersedia.
  private static ProtobufLiteSchema loadSchemaForFullRuntime() {
    // Any failure, including a missing class or constructor, gives null. Callers must check
    // fullSchema for null before using it.
    try {
      Class<?> clazz = Class.forName("com.google.protobuf.NewInstanceSchemaFull");
      return (ProtobufLiteSchema) clazz.getDeclaredConstructor().newInstance();
    } catch (Exception throwable) {
      return null;
    }
  }
}
