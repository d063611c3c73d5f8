/*
 * Declares handles for a block of text strings that all live in one binary string table under the
 * composeResources folder. Each handle is a StringResource that records the string's id, its key
 * and the byte range where its text sits in that table. Each handle is built by a private Lazy
 * field and exposed through a public extension property on Res.string, so nothing is constructed
 * until a caller reads the property. The internal collector at the end reads every property in
 * turn, which forces all the lazies and fills a caller's map keyed by the plain string name. For
 * every entry, the key, id, property name and byte range must stay in step.
 */
package signal.composeapp.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.StringResource

/**
 * Base prefix shared by every entry here. With "values/strings.commonMain.cvr" appended, it gives
 * "composeResources/signal.composeapp.generated.resources/values/strings.commonMain.cvr", the
 * single file that all the ranges below point into. Changing this value moves every lookup at
 * once, and no entry can point to a different file without building its own path.
 */
@OptIn(InternalResourceApi::class)
private val MD: String = "composeResources/" + "signal.composeapp.generated.resources" + "/"

/**
 * Kotlin's lazy in its default mode synchronizes the first computation, so concurrent first reads
 * still build one StringResource and share it. The first argument is the id with a "string:"
 * prefix, and the second is the bare key. The set holds one ResourceItem whose empty qualifier set
 * makes it the default for every locale and configuration. Its two numbers are the byte offset and
 * length in the table: offset 10 and length 65 cover bytes 10 through 74.
 */
@OptIn(InternalResourceApi::class)
private val transaction_detail_cek_statusLazy: Lazy<StringResource> = lazy { org.jetbrains.compose.resources.StringResource("string:transaction_detail_cek_status", "transaction_detail_cek_status", setOf( org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10, 65)))}

/**
 * After the first read, the getter returns the cached value, so callers comparing handles by
 * reference always see the same object. Reading this property is what runs the lazy block above;
 * declaring it alone costs nothing.
 */
public val Res.string.transaction_detail_cek_status: org.jetbrains.compose.resources.StringResource get() = transaction_detail_cek_statusLazy.value

/**
 * This range starts at 76, one byte past the previous entry's end at 74, and with length 40 it
 * ends at byte 115. The entries keep this same one-byte spacing, so a longer length here would run
 * into the next range unless the following offsets moved with it.
 */
@OptIn(InternalResourceApi::class)
private val transaction_detail_colorLazy: Lazy<StringResource> = lazy { org.jetbrains.compose.resources.StringResource("string:transaction_detail_color", "transaction_detail_color", setOf( org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 76, 40)))}

public val Res.string.transaction_detail_color: org.jetbrains.compose.resources.StringResource get() = transaction_detail_colorLazy.value

/**
 * Offset 117 plus length 79 gives bytes 117 to 195. That range sits directly ahead of the
 * done_transaction_message range at 197, not the done_transaction range declared next.
 */
@OptIn(InternalResourceApi::class)
private val transaction_detail_document_digitalLazy: Lazy<StringResource> = lazy { org.jetbrains.compose.resources.StringResource("string:transaction_detail_document_digital", "transaction_detail_document_digital", setOf( org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 117, 79)))}

public val Res.string.transaction_detail_document_digital: org.jetbrains.compose.resources.StringResource get() = transaction_detail_document_digitalLazy.value

/**
 * Storage order does not follow declaration order. This range, 365 to 431, sits after the
 * done_transaction_message range that begins at 197. Each offset must therefore be matched to its
 * own key and never inferred from where the declaration appears.
 */
@OptIn(InternalResourceApi::class)
private val transaction_detail_done_transactionLazy: Lazy<StringResource> = lazy { org.jetbrains.compose.resources.StringResource("string:transaction_detail_done_transaction", "transaction_detail_done_transaction", setOf( org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 365, 67)))}

/**
 * Same cached-instance behaviour as every getter here; the first read builds the descriptor for
 * bytes 365 to 431.
 */
public val Res.string.transaction_detail_done_transaction: org.jetbrains.compose.resources.StringResource get() = transaction_detail_done_transactionLazy.value

/**
 * Bytes 197 through 363, a length of 167 and one of the longer entries. It is stored before the
 * shorter done_transaction key that is declared just above it.
 */
@OptIn(InternalResourceApi::class)
private val transaction_detail_done_transaction_messageLazy: Lazy<StringResource> = lazy { org.jetbrains.compose.resources.StringResource("string:transaction_detail_done_transaction_message", "transaction_detail_done_transaction_message", setOf( org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 197, 167)))}

public val Res.string.transaction_detail_done_transaction_message: org.jetbrains.compose.resources.StringResource get() = transaction_detail_done_transaction_messageLazy.value

/**
 * Offset 433 plus 38 ends at byte 470. The next range, at 472, belongs to expired_daftar rather
 * than to the expired entry declared next.
 */
@OptIn(InternalResourceApi::class)
private val transaction_detail_ekdLazy: Lazy<StringResource> = lazy { org.jetbrains.compose.resources.StringResource("string:transaction_detail_ekd", "transaction_detail_ekd", setOf( org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 433, 38)))}

public val Res.string.transaction_detail_ekd: org.jetbrains.compose.resources.StringResource get() = transaction_detail_ekdLazy.value

/**
 * Another out-of-order range: expired is declared before expired_daftar and expired_title but
 * stored after both, at bytes 691 to 740.
 */
@OptIn(InternalResourceApi::class)
private val transaction_detail_expiredLazy: Lazy<StringResource> = lazy { org.jetbrains.compose.resources.StringResource("string:transaction_detail_expired", "transaction_detail_expired", setOf( org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 691, 50)))}

/**
 * Reading this returns the handle for bytes 691 to 740; the key and the range stay paired only
 * through the lazy above.
 */
public val Res.string.transaction_detail_expired: org.jetbrains.compose.resources.StringResource get() = transaction_detail_expiredLazy.value

/**
 * Length 137 from offset 472 ends at byte 608, and expired_title then starts at 610.
 */
@OptIn(InternalResourceApi::class)
private val transaction_detail_expired_daftarLazy: Lazy<StringResource> = lazy { org.jetbrains.compose.resources.StringResource("string:transaction_detail_expired_daftar", "transaction_detail_expired_daftar", setOf( org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 472, 137)))}

public val Res.string.transaction_detail_expired_daftar: org.jetbrains.compose.resources.StringResource get() = transaction_detail_expired_daftarLazy.value

/**
 * Bytes 610 to 689, the last of the expired-prefixed ranges before the bare expired key at 691.
 */
@OptIn(InternalResourceApi::class)
private val transaction_detail_expired_titleLazy: Lazy<StringResource> = lazy { org.jetbrains.compose.resources.StringResource("string:transaction_detail_expired_title", "transaction_detail_expired_title", setOf( org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 610, 80)))}

public val Res.string.transaction_detail_expired_title: org.jetbrains.compose.resources.StringResource get() = transaction_detail_expired_titleLazy.value

/**
 * From here to the register pair, offsets rise in declaration order again. Offset 742 plus 93 ends
 * at 834, and failed_payment_title follows at 836.
 */
@OptIn(InternalResourceApi::class)
private val transaction_detail_failed_payment_messageLazy: Lazy<StringResource> = lazy { org.jetbrains.compose.resources.StringResource("string:transaction_detail_failed_payment_message", "transaction_detail_failed_payment_message", setOf( org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 742, 93)))}

public val Res.string.transaction_detail_failed_payment_message: org.jetbrains.compose.resources.StringResource get() = transaction_detail_failed_payment_messageLazy.value

/**
 * Bytes 836 through 902, ending two bytes before the lacak range.
 */
@OptIn(InternalResourceApi::class)
private val transaction_detail_failed_payment_titleLazy: Lazy<StringResource> = lazy { org.jetbrains.compose.resources.StringResource("string:transaction_detail_failed_payment_title", "transaction_detail_failed_payment_title", setOf( org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 836, 67)))}

public val Res.string.transaction_detail_failed_payment_title: org.jetbrains.compose.resources.StringResource get() = transaction_detail_failed_payment_titleLazy.value

/**
 * Length 40 from offset 904 ends at byte 943. This is the same size as the color entry, so a
 * length alone never identifies an entry; the offset must match too.
 */
@OptIn(InternalResourceApi::class)
private val transaction_detail_lacakLazy: Lazy<StringResource> = lazy { org.jetbrains.compose.resources.StringResource("string:transaction_detail_lacak", "transaction_detail_lacak", setOf( org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 904, 40)))}

public val Res.string.transaction_detail_lacak: org.jetbrains.compose.resources.StringResource get() = transaction_detail_lacakLazy.value

/**
 * Bytes 945 to 983. Running this lazy only builds the descriptor; the bytes themselves are read
 * when the resource's text is resolved through the library.
 */
@OptIn(InternalResourceApi::class)
private val transaction_detail_nameLazy: Lazy<StringResource> = lazy { org.jetbrains.compose.resources.StringResource("string:transaction_detail_name", "transaction_detail_name", setOf( org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 945, 39)))}

public val Res.string.transaction_detail_name: org.jetbrains.compose.resources.StringResource get() = transaction_detail_nameLazy.value

/**
 * Bytes 985 to 1041, one byte before the payed range.
 */
@OptIn(InternalResourceApi::class)
private val transaction_detail_pay_numberLazy: Lazy<StringResource> = lazy { org.jetbrains.compose.resources.StringResource("string:transaction_detail_pay_number", "transaction_detail_pay_number", setOf( org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 985, 57)))}

public val Res.string.transaction_detail_pay_number: org.jetbrains.compose.resources.StringResource get() = transaction_detail_pay_numberLazy.value

/**
 * Bytes 1043 to 1090.
 */
@OptIn(InternalResourceApi::class)
private val transaction_detail_payedLazy: Lazy<StringResource> = lazy { org.jetbrains.compose.resources.StringResource("string:transaction_detail_payed", "transaction_detail_payed", setOf( org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1043, 48)))}

public val Res.string.transaction_detail_payed: org.jetbrains.compose.resources.StringResource get() = transaction_detail_payedLazy.value

/**
 * Offset 1092 plus 63 ends at byte 1154.
 */
@OptIn(InternalResourceApi::class)
private val transaction_detail_payment_dateLazy: Lazy<StringResource> = lazy { org.jetbrains.compose.resources.StringResource("string:transaction_detail_payment_date", "transaction_detail_payment_date", setOf( org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1092, 63)))}

public val Res.string.transaction_detail_payment_date: org.jetbrains.compose.resources.StringResource get() = transaction_detail_payment_dateLazy.value

/**
 * Bytes 1156 to 1216.
 */
@OptIn(InternalResourceApi::class)
private val transaction_detail_pengesahanLazy: Lazy<StringResource> = lazy { org.jetbrains.compose.resources.StringResource("string:transaction_detail_pengesahan", "transaction_detail_pengesahan", setOf( org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1156, 61)))}

public val Res.string.transaction_detail_pengesahan: org.jetbrains.compose.resources.StringResource get() = transaction_detail_pengesahanLazy.value

/**
 * Offset 1218 plus 47 ends at 1264.
 */
@OptIn(InternalResourceApi::class)
private val transaction_detail_pos_codeLazy: Lazy<StringResource> = lazy { org.jetbrains.compose.resources.StringResource("string:transaction_detail_pos_code", "transaction_detail_pos_code", setOf( org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1218, 47)))}

public val Res.string.transaction_detail_pos_code: org.jetbrains.compose.resources.StringResource get() = transaction_detail_pos_codeLazy.value

/**
 * Bytes 1266 to 1319. This key differs from status_process further down, and the two must stay
 * distinct, because the collector's map keeps only the last value put under a repeated key.
 */
@OptIn(InternalResourceApi::class)
private val transaction_detail_processLazy: Lazy<StringResource> = lazy { org.jetbrains.compose.resources.StringResource("string:transaction_detail_process", "transaction_detail_process", setOf( org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1266, 54)))}

public val Res.string.transaction_detail_process: org.jetbrains.compose.resources.StringResource get() = transaction_detail_processLazy.value

/**
 * Bytes 1321 to 1402.
 */
@OptIn(InternalResourceApi::class)
private val transaction_detail_receive_confirmLazy: Lazy<StringResource> = lazy { org.jetbrains.compose.resources.StringResource("string:transaction_detail_receive_confirm", "transaction_detail_receive_confirm", setOf( org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1321, 82)))}

public val Res.string.transaction_detail_receive_confirm: org.jetbrains.compose.resources.StringResource get() = transaction_detail_receive_confirmLazy.value

/**
 * Bytes 1404 to 1494, ending just before the register_number range rather than the register one.
 */
@OptIn(InternalResourceApi::class)
private val transaction_detail_refund_titleLazy: Lazy<StringResource> = lazy { org.jetbrains.compose.resources.StringResource("string:transaction_detail_refund_title", "transaction_detail_refund_title", setOf( org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1404, 91)))}

public val Res.string.transaction_detail_refund_title: org.jetbrains.compose.resources.StringResource get() = transaction_detail_refund_titleLazy.value

/**
 * register is declared before register_number but stored after it, at bytes 1567 to 1617.
 */
@OptIn(InternalResourceApi::class)
private val transaction_detail_registerLazy: Lazy<StringResource> = lazy { org.jetbrains.compose.resources.StringResource("string:transaction_detail_register", "transaction_detail_register", setOf( org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1567, 51)))}

public val Res.string.transaction_detail_register: org.jetbrains.compose.resources.StringResource get() = transaction_detail_registerLazy.value

/**
 * Bytes 1496 to 1565, stored ahead of the shorter register key.
 */
@OptIn(InternalResourceApi::class)
private val transaction_detail_register_numberLazy: Lazy<StringResource> = lazy { org.jetbrains.compose.resources.StringResource("string:transaction_detail_register_number", "transaction_detail_register_number", setOf( org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1496, 70)))}

/**
 * Returns the handle for bytes 1496 to 1565; swapping it with the register getter would silently
 * show the other string.
 */
public val Res.string.transaction_detail_register_number: org.jetbrains.compose.resources.StringResource get() = transaction_detail_register_numberLazy.value

/**
 * Bytes 1619 to 1669.
 */
@OptIn(InternalResourceApi::class)
private val transaction_detail_resiLazy: Lazy<StringResource> = lazy { org.jetbrains.compose.resources.StringResource("string:transaction_detail_resi", "transaction_detail_resi", setOf( org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1619, 51)))}

public val Res.string.transaction_detail_resi: org.jetbrains.compose.resources.StringResource get() = transaction_detail_resiLazy.value

/**
 * Offset 1671 plus 54 ends at 1724.
 */
@OptIn(InternalResourceApi::class)
private val transaction_detail_samsat_infoLazy: Lazy<StringResource> = lazy { org.jetbrains.compose.resources.StringResource("string:transaction_detail_samsat_info", "transaction_detail_samsat_info", setOf( org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1671, 54)))}

public val Res.string.transaction_detail_samsat_info: org.jetbrains.compose.resources.StringResource get() = transaction_detail_samsat_infoLazy.value

/**
 * Bytes 1726 to 1771.
 */
@OptIn(InternalResourceApi::class)
private val transaction_detail_selesaiLazy: Lazy<StringResource> = lazy { org.jetbrains.compose.resources.StringResource("string:transaction_detail_selesai", "transaction_detail_selesai", setOf( org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1726, 46)))}

public val Res.string.transaction_detail_selesai: org.jetbrains.compose.resources.StringResource get() = transaction_detail_selesaiLazy.value

/**
 * Bytes 1773 to 1830, ending just before shipping_method.
 */
@OptIn(InternalResourceApi::class)
private val transaction_detail_send_reviewLazy: Lazy<StringResource> = lazy { org.jetbrains.compose.resources.StringResource("string:transaction_detail_send_review", "transaction_detail_send_review", setOf( org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1773, 58)))}

public val Res.string.transaction_detail_send_review: org.jetbrains.compose.resources.StringResource get() = transaction_detail_send_reviewLazy.value

/**
 * Same inversion as the register pair: shipping is stored at bytes 1899 to 1949, after
 * shipping_method.
 */
@OptIn(InternalResourceApi::class)
private val transaction_detail_shippingLazy: Lazy<StringResource> = lazy { org.jetbrains.compose.resources.StringResource("string:transaction_detail_shipping", "transaction_detail_shipping", setOf( org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1899, 51)))}

public val Res.string.transaction_detail_shipping: org.jetbrains.compose.resources.StringResource get() = transaction_detail_shippingLazy.value

/**
 * Bytes 1832 to 1897, stored ahead of the shorter shipping key.
 */
@OptIn(InternalResourceApi::class)
private val transaction_detail_shipping_methodLazy: Lazy<StringResource> = lazy { org.jetbrains.compose.resources.StringResource("string:transaction_detail_shipping_method", "transaction_detail_shipping_method", setOf( org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1832, 66)))}

public val Res.string.transaction_detail_shipping_method: org.jetbrains.compose.resources.StringResource get() = transaction_detail_shipping_methodLazy.value

/**
 * The status key is declared ahead of the status_ family, but its bytes, 2521 to 2565, come after
 * all of them. They begin right after status_success_bapenda ends at 2519.
 */
@OptIn(InternalResourceApi::class)
private val transaction_detail_statusLazy: Lazy<StringResource> = lazy { org.jetbrains.compose.resources.StringResource("string:transaction_detail_status", "transaction_detail_status", setOf( org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2521, 45)))}

/**
 * Returns the handle for bytes 2521 to 2565.
 */
public val Res.string.transaction_detail_status: org.jetbrains.compose.resources.StringResource get() = transaction_detail_statusLazy.value

/**
 * Bytes 1951 to 2016, the first of the status_ ranges in storage.
 */
@OptIn(InternalResourceApi::class)
private val transaction_detail_status_deliveryLazy: Lazy<StringResource> = lazy { org.jetbrains.compose.resources.StringResource("string:transaction_detail_status_delivery", "transaction_detail_status_delivery", setOf( org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1951, 66)))}

public val Res.string.transaction_detail_status_delivery: org.jetbrains.compose.resources.StringResource get() = transaction_detail_status_deliveryLazy.value

/**
 * Bytes 2018 to 2067.
 */
@OptIn(InternalResourceApi::class)
private val transaction_detail_status_doneLazy: Lazy<StringResource> = lazy { org.jetbrains.compose.resources.StringResource("string:transaction_detail_status_done", "transaction_detail_status_done", setOf( org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2018, 50)))}

public val Res.string.transaction_detail_status_done: org.jetbrains.compose.resources.StringResource get() = transaction_detail_status_doneLazy.value

/**
 * Offset 2069 plus 56 ends at 2124.
 */
@OptIn(InternalResourceApi::class)
private val transaction_detail_status_expireLazy: Lazy<StringResource> = lazy { org.jetbrains.compose.resources.StringResource("string:transaction_detail_status_expire", "transaction_detail_status_expire", setOf( org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2069, 56)))}

public val Res.string.transaction_detail_status_expire: org.jetbrains.compose.resources.StringResource get() = transaction_detail_status_expireLazy.value

/**
 * Bytes 2126 to 2181.
 */
@OptIn(InternalResourceApi::class)
private val transaction_detail_status_failed_bapendaLazy: Lazy<StringResource> = lazy { org.jetbrains.compose.resources.StringResource("string:transaction_detail_status_failed_bapenda", "transaction_detail_status_failed_bapenda", setOf( org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2126, 56)))}

public val Res.string.transaction_detail_status_failed_bapenda: org.jetbrains.compose.resources.StringResource get() = transaction_detail_status_failed_bapendaLazy.value

/**
 * Bytes 2183 to 2247.
 */
@OptIn(InternalResourceApi::class)
private val transaction_detail_status_paymentLazy: Lazy<StringResource> = lazy { org.jetbrains.compose.resources.StringResource("string:transaction_detail_status_payment", "transaction_detail_status_payment", setOf( org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2183, 65)))}

public val Res.string.transaction_detail_status_payment: org.jetbrains.compose.resources.StringResource get() = transaction_detail_status_paymentLazy.value

/**
 * Bytes 2249 to 2309. The key is separate from the process key above, which has its own range at
 * 1266.
 */
@OptIn(InternalResourceApi::class)
private val transaction_detail_status_processLazy: Lazy<StringResource> = lazy { org.jetbrains.compose.resources.StringResource("string:transaction_detail_status_process", "transaction_detail_status_process", setOf( org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2249, 61)))}

public val Res.string.transaction_detail_status_process: org.jetbrains.compose.resources.StringResource get() = transaction_detail_status_processLazy.value

/**
 * Bytes 2311 to 2374.
 */
@OptIn(InternalResourceApi::class)
private val transaction_detail_status_refundLazy: Lazy<StringResource> = lazy { org.jetbrains.compose.resources.StringResource("string:transaction_detail_status_refund", "transaction_detail_status_refund", setOf( org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2311, 64)))}

public val Res.string.transaction_detail_status_refund: org.jetbrains.compose.resources.StringResource get() = transaction_detail_status_refundLazy.value

/**
 * Bytes 2376 to 2433.
 */
@OptIn(InternalResourceApi::class)
private val transaction_detail_status_registerLazy: Lazy<StringResource> = lazy { org.jetbrains.compose.resources.StringResource("string:transaction_detail_status_register", "transaction_detail_status_register", setOf( org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2376, 58)))}

public val Res.string.transaction_detail_status_register: org.jetbrains.compose.resources.StringResource get() = transaction_detail_status_registerLazy.value

/**
 * Offset 2435 plus 85 ends at 2519. This is the last status_ range before the bare status key.
 */
@OptIn(InternalResourceApi::class)
private val transaction_detail_status_success_bapendaLazy: Lazy<StringResource> = lazy { org.jetbrains.compose.resources.StringResource("string:transaction_detail_status_success_bapenda", "transaction_detail_status_success_bapenda", setOf( org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2435, 85)))}

public val Res.string.transaction_detail_status_success_bapenda: org.jetbrains.compose.resources.StringResource get() = transaction_detail_status_success_bapendaLazy.value

/**
 * Bytes 2567 to 2700, a length of 134.
 */
@OptIn(InternalResourceApi::class)
private val transaction_detail_success_payment_messageLazy: Lazy<StringResource> = lazy { org.jetbrains.compose.resources.StringResource("string:transaction_detail_success_payment_message", "transaction_detail_success_payment_message", setOf( org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2567, 134)))}

public val Res.string.transaction_detail_success_payment_message: org.jetbrains.compose.resources.StringResource get() = transaction_detail_success_payment_messageLazy.value

/**
 * Bytes 2702 to 2777.
 */
@OptIn(InternalResourceApi::class)
private val transaction_detail_success_payment_titleLazy: Lazy<StringResource> = lazy { org.jetbrains.compose.resources.StringResource("string:transaction_detail_success_payment_title", "transaction_detail_success_payment_title", setOf( org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2702, 76)))}

public val Res.string.transaction_detail_success_payment_title: org.jetbrains.compose.resources.StringResource get() = transaction_detail_success_payment_titleLazy.value

/**
 * At 185 bytes this is the largest length in the table, covering bytes 2779 to 2963.
 */
@OptIn(InternalResourceApi::class)
private val transaction_detail_survei_messageLazy: Lazy<StringResource> = lazy { org.jetbrains.compose.resources.StringResource("string:transaction_detail_survei_message", "transaction_detail_survei_message", setOf( org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2779, 185)))}

public val Res.string.transaction_detail_survei_message: org.jetbrains.compose.resources.StringResource get() = transaction_detail_survei_messageLazy.value

/**
 * Bytes 2965 to 3039.
 */
@OptIn(InternalResourceApi::class)
private val transaction_detail_survei_titleLazy: Lazy<StringResource> = lazy { org.jetbrains.compose.resources.StringResource("string:transaction_detail_survei_title", "transaction_detail_survei_title", setOf( org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2965, 75)))}

public val Res.string.transaction_detail_survei_title: org.jetbrains.compose.resources.StringResource get() = transaction_detail_survei_titleLazy.value

/**
 * Bytes 3041 to 3085. In storage it is followed by title_info_vehicle, not by title.
 */
@OptIn(InternalResourceApi::class)
private val transaction_detail_terbitLazy: Lazy<StringResource> = lazy { org.jetbrains.compose.resources.StringResource("string:transaction_detail_terbit", "transaction_detail_terbit", setOf( org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3041, 45)))}

public val Res.string.transaction_detail_terbit: org.jetbrains.compose.resources.StringResource get() = transaction_detail_terbitLazy.value

/**
 * title is declared first of the three title keys but stored last, at bytes 3235 to 3290.
 */
@OptIn(InternalResourceApi::class)
private val transaction_detail_titleLazy: Lazy<StringResource> = lazy { org.jetbrains.compose.resources.StringResource("string:transaction_detail_title", "transaction_detail_title", setOf( org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3235, 56)))}

public val Res.string.transaction_detail_title: org.jetbrains.compose.resources.StringResource get() = transaction_detail_titleLazy.value

/**
 * Bytes 3161 to 3233, between the vehicle range and the bare title range.
 */
@OptIn(InternalResourceApi::class)
private val transaction_detail_title_infoLazy: Lazy<StringResource> = lazy { org.jetbrains.compose.resources.StringResource("string:transaction_detail_title_info", "transaction_detail_title_info", setOf( org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3161, 73)))}

public val Res.string.transaction_detail_title_info: org.jetbrains.compose.resources.StringResource get() = transaction_detail_title_infoLazy.value

/**
 * Bytes 3087 to 3159, the first of the three title ranges in storage.
 */
@OptIn(InternalResourceApi::class)
private val transaction_detail_title_info_vehicleLazy: Lazy<StringResource> = lazy { org.jetbrains.compose.resources.StringResource("string:transaction_detail_title_info_vehicle", "transaction_detail_title_info_vehicle", setOf( org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3087, 73)))}

public val Res.string.transaction_detail_title_info_vehicle: org.jetbrains.compose.resources.StringResource get() = transaction_detail_title_info_vehicleLazy.value

/**
 * The capital P is part of the key, the id and the property name. Map lookups by key are
 * case-sensitive, so an all-lowercase spelling would not find this entry. Bytes 3292 to 3390.
 */
@OptIn(InternalResourceApi::class)
private val transaction_detail_total_Payment_due_date_titleLazy: Lazy<StringResource> = lazy { org.jetbrains.compose.resources.StringResource("string:transaction_detail_total_Payment_due_date_title", "transaction_detail_total_Payment_due_date_title", setOf( org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3292, 99)))}

/**
 * The property name keeps the capital P too, so callers must spell it exactly as declared.
 */
public val Res.string.transaction_detail_total_Payment_due_date_title: org.jetbrains.compose.resources.StringResource get() = transaction_detail_total_Payment_due_date_titleLazy.value

/**
 * Offset 3392 plus 62 ends at 3453.
 */
@OptIn(InternalResourceApi::class)
private val transaction_detail_total_transaksiLazy: Lazy<StringResource> = lazy { org.jetbrains.compose.resources.StringResource("string:transaction_detail_total_transaksi", "transaction_detail_total_transaksi", setOf( org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3392, 62)))}

public val Res.string.transaction_detail_total_transaksi: org.jetbrains.compose.resources.StringResource get() = transaction_detail_total_transaksiLazy.value

/**
 * Bytes 3455 to 3497.
 */
@OptIn(InternalResourceApi::class)
private val transaction_detail_trackingLazy: Lazy<StringResource> = lazy { org.jetbrains.compose.resources.StringResource("string:transaction_detail_tracking", "transaction_detail_tracking", setOf( org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3455, 43)))}

public val Res.string.transaction_detail_tracking: org.jetbrains.compose.resources.StringResource get() = transaction_detail_trackingLazy.value

/**
 * Last range in the table: 3499 plus 85 ends at byte 3583, so the table must hold at least 3584
 * bytes for every entry here to resolve.
 */
@OptIn(InternalResourceApi::class)
private val transaction_detail_transaction_history_buttonLazy: Lazy<StringResource> = lazy { org.jetbrains.compose.resources.StringResource("string:transaction_detail_transaction_history_button", "transaction_detail_transaction_history_button", setOf( org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3499, 85)))}

/**
 * Final getter; like the others it is read by the collector below, which is what builds its lazy
 * when the collector runs.
 */
public val Res.string.transaction_detail_transaction_history_button: org.jetbrains.compose.resources.StringResource get() = transaction_detail_transaction_history_buttonLazy.value

/**
 * Adds every string from this table to the given map, using the bare key, with no "string:"
 * prefix, and the matching handle. Because each value is read through its property, a call runs
 * every lazy above and leaves all handles cached. An existing entry under the same key is
 * replaced, not merged, and nothing is ever removed. The annotation means only code that opts in
 * to the internal resource API can call it.
 */
@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
  // The first put runs the first lazy; entries are added in alphabetical key order, not in the
  // byte order of the table.
  map.put("transaction_detail_cek_status", Res.string.transaction_detail_cek_status)
  map.put("transaction_detail_color", Res.string.transaction_detail_color)
  map.put("transaction_detail_document_digital", Res.string.transaction_detail_document_digital)
  map.put("transaction_detail_done_transaction", Res.string.transaction_detail_done_transaction)
  map.put("transaction_detail_done_transaction_message", Res.string.transaction_detail_done_transaction_message)
  map.put("transaction_detail_ekd", Res.string.transaction_detail_ekd)
  map.put("transaction_detail_expired", Res.string.transaction_detail_expired)
  map.put("transaction_detail_expired_daftar", Res.string.transaction_detail_expired_daftar)
  map.put("transaction_detail_expired_title", Res.string.transaction_detail_expired_title)
  map.put("transaction_detail_failed_payment_message", Res.string.transaction_detail_failed_payment_message)
  map.put("transaction_detail_failed_payment_title", Res.string.transaction_detail_failed_payment_title)
  map.put("transaction_detail_lacak", Res.string.transaction_detail_lacak)
  map.put("transaction_detail_name", Res.string.transaction_detail_name)
  map.put("transaction_detail_pay_number", Res.string.transaction_detail_pay_number)
  map.put("transaction_detail_payed", Res.string.transaction_detail_payed)
  map.put("transaction_detail_payment_date", Res.string.transaction_detail_payment_date)
  map.put("transaction_detail_pengesahan", Res.string.transaction_detail_pengesahan)
  map.put("transaction_detail_pos_code", Res.string.transaction_detail_pos_code)
  map.put("transaction_detail_process", Res.string.transaction_detail_process)
  map.put("transaction_detail_receive_confirm", Res.string.transaction_detail_receive_confirm)
  map.put("transaction_detail_refund_title", Res.string.transaction_detail_refund_title)
  map.put("transaction_detail_register", Res.string.transaction_detail_register)
  map.put("transaction_detail_register_number", Res.string.transaction_detail_register_number)
  map.put("transaction_detail_resi", Res.string.transaction_detail_resi)
  map.put("transaction_detail_samsat_info", Res.string.transaction_detail_samsat_info)
  map.put("transaction_detail_selesai", Res.string.transaction_detail_selesai)
  map.put("transaction_detail_send_review", Res.string.transaction_detail_send_review)
  map.put("transaction_detail_shipping", Res.string.transaction_detail_shipping)
  map.put("transaction_detail_shipping_method", Res.string.transaction_detail_shipping_method)
  // The bare status key sits here by key order, even though its bytes come after every status_
  // entry.
  map.put("transaction_detail_status", Res.string.transaction_detail_status)
  map.put("transaction_detail_status_delivery", Res.string.transaction_detail_status_delivery)
  map.put("transaction_detail_status_done", Res.string.transaction_detail_status_done)
  map.put("transaction_detail_status_expire", Res.string.transaction_detail_status_expire)
  map.put("transaction_detail_status_failed_bapenda", Res.string.transaction_detail_status_failed_bapenda)
  map.put("transaction_detail_status_payment", Res.string.transaction_detail_status_payment)
  map.put("transaction_detail_status_process", Res.string.transaction_detail_status_process)
  map.put("transaction_detail_status_refund", Res.string.transaction_detail_status_refund)
  map.put("transaction_detail_status_register", Res.string.transaction_detail_status_register)
  map.put("transaction_detail_status_success_bapenda", Res.string.transaction_detail_status_success_bapenda)
  map.put("transaction_detail_success_payment_message", Res.string.transaction_detail_success_payment_message)
  map.put("transaction_detail_success_payment_title", Res.string.transaction_detail_success_payment_title)
  map.put("transaction_detail_survei_message", Res.string.transaction_detail_survei_message)
  map.put("transaction_detail_survei_title", Res.string.transaction_detail_survei_title)
  map.put("transaction_detail_terbit", Res.string.transaction_detail_terbit)
  map.put("transaction_detail_title", Res.string.transaction_detail_title)
  map.put("transaction_detail_title_info", Res.string.transaction_detail_title_info)
  map.put("transaction_detail_title_info_vehicle", Res.string.transaction_detail_title_info_vehicle)
  // The key string here repeats the capital P exactly, so it matches the id stored inside the
  // handle minus its prefix.
  map.put("transaction_detail_total_Payment_due_date_title", Res.string.transaction_detail_total_Payment_due_date_title)
  map.put("transaction_detail_total_transaksi", Res.string.transaction_detail_total_transaksi)
  map.put("transaction_detail_tracking", Res.string.transaction_detail_tracking)
  // Last put; after it returns, the map holds all 51 keys from this table alongside whatever it
  // held before.
  map.put("transaction_detail_transaction_history_button", Res.string.transaction_detail_transaction_history_button)
}
