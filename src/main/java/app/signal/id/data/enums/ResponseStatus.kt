/*
 * Enum of HTTP status codes, each constant holding its numeric code in code.
 */
package app.signal.id.data.enums

enum class ResponseStatus( val code: Int){
    SUCCESS(200),
    BAD_REQUEST(400),
    UNAUTHORIZED(401),
    FORBIDDEN(403),
    NOT_FOUND(404),
    SERVER_ERROR(500),
    NOT_IMPLEMENTED(501),
    BAD_GATEWAY(502),
    SERVICE_UNAVAILABLE(503),
    GATEWAY_TIMEOUT(504)
}
