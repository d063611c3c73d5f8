/*
 * Process-wide registry that builds and caches one Schema per message class. getSchema answers
 * from a concurrent map. On a miss it asks the ManifestSchemaFactory's message info factory for
 * the class's MessageInfo. It then picks a schema shape from whether the class is a LiteMessage
 * and from what the MessageInfo reports. Lite classes get the lite list, unknown-field, extension
 * and map components; other classes get the full ones, and some of those branches require
 * ExtensionSchemas.fullSchema.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class SchemaRegistry {
    /**
     * Shared instance; the cache lives on it, so schemas are reused by every caller of INSTANCE.
     */
    public static final SchemaRegistry INSTANCE = new SchemaRegistry();
    public final SchemaFactory schemaFactory;
    public final ConcurrentMap<Class<?>, Schema<?>> schemaCache = new ConcurrentHashMap<>();

    public SchemaRegistry() {
        this.schemaFactory = new ManifestSchemaFactory();
    }

    /**
     * Returns the cached schema if one is present, and otherwise builds one. A null class throws
     * NullPointerException with the message "messageType".
     */
    public final <T> Schema<T> getSchema(Class<T> cls) {
        Charset utf8 = ProtoInternal.UTF_8;
        Objects.requireNonNull(cls, "messageType");
        Schema<T> schema = (Schema<T>) this.schemaCache.get(cls);
        if (schema == null) {
            ManifestSchemaFactory factory = (ManifestSchemaFactory) this.schemaFactory;
            Objects.requireNonNull(factory);
            Class<?> generatedMessageClass = SchemaUtil.generatedMessageClass;
            // A class that is not a LiteMessage is rejected only when
            // SchemaUtil.generatedMessageClass is set and the class does not extend it; when that
            // class is null, any class passes.
            if (!LiteMessage.class.isAssignableFrom(cls)
                    && generatedMessageClass != null
                    && !generatedMessageClass.isAssignableFrom(cls)) {
                throw new IllegalArgumentException("Message classes must extend GeneratedMessage or GeneratedMessageLite");
            }
            MessageInfo state = factory.messageInfoFactory.messageInfoFor(cls);
            // When isReady is true the result is a MessageSetSchema around the instance from
            // getState. The non-lite case throws IllegalStateException if
            // ExtensionSchemas.fullSchema is null.
            if (state.isReady()) {
                if (LiteMessage.class.isAssignableFrom(cls)) {
                    UnknownFieldSchema unknownFieldsSchema = SchemaUtil.liteUnknownFieldSchema;
                    ExtensionSchema<?> extensionSchema = ExtensionSchemas.liteSchema;
                    ProtoMessage defaultInstance = state.getState();
                    schema = new MessageSetSchema<>(unknownFieldsSchema, extensionSchema, defaultInstance);
                } else {
                    UnknownFieldSchema unknownFieldsSchema2 = SchemaUtil.unknownFieldSchema;
                    ExtensionSchema extensionSchema2 = ExtensionSchemas.fullSchema;
                    if (extensionSchema2 != null) {
                        ProtoMessage defaultInstance2 = state.getState();
                        schema = new MessageSetSchema<>(unknownFieldsSchema2, extensionSchema2, defaultInstance2);
                    } else {
                        throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                    }
                }
            } else if (LiteMessage.class.isAssignableFrom(cls)) {
                // For lite classes an extension schema is passed only when getCount returns 1;
                // otherwise it is null.
                if (state.getCount() == 1) {
                    schema = MessageSchema.newSchema(state, ProtoSchemas.liteSchema, ListFieldSchema.lite, SchemaUtil.liteUnknownFieldSchema, ExtensionSchemas.liteSchema, MapFieldSchemas.lite);
                } else {
                    schema = MessageSchema.newSchema(state, ProtoSchemas.liteSchema, ListFieldSchema.lite, SchemaUtil.liteUnknownFieldSchema, null, MapFieldSchemas.lite);
                }
            } else if (state.getCount() == 1) {
                // Full classes with getCount 1 use the full unknown-field and extension schemas
                // and fail without fullSchema. Other full classes use proto3UnknownFieldSchema and
                // no extension schema.
                InstanceSchema instanceSchema = ProtoSchemas.fullSchema;
                ListFieldSchema listFieldSchema = ListFieldSchema.full;
                UnknownFieldSchema unknownFieldsSchema3 = SchemaUtil.unknownFieldSchema;
                ExtensionSchema extensionSchema3 = ExtensionSchemas.fullSchema;
                if (extensionSchema3 != null) {
                    schema = MessageSchema.newSchema(state, instanceSchema, listFieldSchema, unknownFieldsSchema3, extensionSchema3, MapFieldSchemas.full);
                } else {
                    throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                }
            } else {
                schema = MessageSchema.newSchema(state, ProtoSchemas.fullSchema, ListFieldSchema.full, SchemaUtil.proto3UnknownFieldSchema, null, MapFieldSchemas.full);
            }
            // Two threads may build a schema for the same class at once. putIfAbsent keeps the
            // first one stored, and the losing caller returns that one, so each class maps to a
            // single schema instance.
            Schema<T> putIfAbsent = (Schema<T>) this.schemaCache.putIfAbsent(cls, schema);
            return putIfAbsent != null ? putIfAbsent : schema;
        }
        return schema;
    }
}
