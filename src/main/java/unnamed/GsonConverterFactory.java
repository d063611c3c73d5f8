/*
 * Converter factory that builds JSON converters for request and response bodies. For each target
 * type it asks the mapper for a type adapter and wraps that adapter, together with the mapper, in
 * the matching converter.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class GsonConverterFactory extends BodyConverter.Factory {
  public final JsonMapper gson;

  public GsonConverterFactory(JsonMapper gson) {
    this.gson = gson;
  }

  @Override
  public BodyConverter<?, RequestPayload> requestBodyConverter(Type type,
      Annotation[] parameterAnnotations, Annotation[] methodAnnotations, RestClient retrofit) {
    // TypeToken.get wraps the reflective type, so generic types such as List<Foo> resolve to their
    // own adapter.
    JsonTypeAdapter adapter = gson.getAdapter(TypeToken.get(type));
    return new JsonRequestBodyConverter<>(gson, adapter);
  }

  @Override
  public BodyConverter<ResponsePayload, ?> responseBodyConverter(Type type, Annotation[] annotations,RestClient retrofit ) {
    JsonTypeAdapter adapter = gson.getAdapter(TypeToken.get(type));
    return new JsonResponseBodyConverter<>(gson, adapter);
  };
}
