/*
 * Shared singleton keeping the add-vehicle form's entries (ownership option, NIK and plate parts)
 * while the user is away on the KTP camera and photo screens.
 */
package app.signal.id.helper.constant

object TambahKendaraanTempStore {
    var options: String? = null
    var nik: String? = null
    var cityCode: String? = null
    var middleCode: String? = null
    var lastCode: String? = null
    var platNomor: String? = null
}
