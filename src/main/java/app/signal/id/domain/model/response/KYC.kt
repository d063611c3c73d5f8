/*
 * The data part of the server's reply to a KYC (identity) check; callers read only the reply's
 * status and message.
 */
package app.signal.id.domain.model.response

import kotlinx.serialization.Serializable

@Serializable
class KYC
