/*
 * Declares one lazily built DrawableResource per image as an extension property on Res.drawable,
 * each pointing at a single file under the MD prefix, and a function that copies all of them into
 * a caller's map keyed by bare name. Callers reach an image either directly through a property,
 * such as Res.drawable.ic_search, or by name through a map filled by
 * _collectCommonMainDrawable1Resources. No state is shared beyond the lazy holders, so the
 * properties can be read in any order and each object is built at most once. Adding an image means
 * adding both a property and a matching map entry, keeping the id, key and file name in step.
 */
package signal.composeapp.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * Every path below starts with this prefix, so ic_search resolves to
 * composeResources/signal.composeapp.generated.resources/drawable/ic_search.xml. Changing it moves
 * every lookup at once, so it must match where the files are packaged.
 */
private const val MD: String = "composeResources/signal.composeapp.generated.resources/"

/**
 * The lazy delegate builds the DrawableResource on first read and returns the same instance
 * afterwards, so declaring many images costs nothing until one is used.
 */
public val Res.drawable.ic_riwayat_doc: DrawableResource by lazy {
      // The id is "drawable:" plus the property name. The single ResourceItem has an empty
      // qualifier set, so it is the only variant and is chosen for every locale, theme and
      // density. Offset and size of -1 tell the library to read the whole file rather than a slice
      // of it.
      DrawableResource("drawable:ic_riwayat_doc", setOf(
        ResourceItem(setOf(), "${MD}drawable/ic_riwayat_doc.xml", -1, -1),
      ))
    }

/**
 * When shown through painterResource, PNG files like this one are decoded as bitmaps, while the
 * .xml entries are loaded as vector drawables; the extension in the path decides which.
 */
public val Res.drawable.ic_sample_article1: DrawableResource by lazy {
      DrawableResource("drawable:ic_sample_article1", setOf(
        ResourceItem(setOf(), "${MD}drawable/ic_sample_article1.png", -1, -1),
      ))
    }

public val Res.drawable.ic_sample_article2: DrawableResource by lazy {
      DrawableResource("drawable:ic_sample_article2", setOf(
        ResourceItem(setOf(), "${MD}drawable/ic_sample_article2.png", -1, -1),
      ))
    }

public val Res.drawable.ic_sample_banner: DrawableResource by lazy {
      DrawableResource("drawable:ic_sample_banner", setOf(
        ResourceItem(setOf(), "${MD}drawable/ic_sample_banner.png", -1, -1),
      ))
    }

public val Res.drawable.ic_sample_ktp: DrawableResource by lazy {
      DrawableResource("drawable:ic_sample_ktp", setOf(
        ResourceItem(setOf(), "${MD}drawable/ic_sample_ktp.png", -1, -1),
      ))
    }

public val Res.drawable.ic_search: DrawableResource by lazy {
      DrawableResource("drawable:ic_search", setOf(
        ResourceItem(setOf(), "${MD}drawable/ic_search.xml", -1, -1),
      ))
    }

public val Res.drawable.ic_send: DrawableResource by lazy {
      DrawableResource("drawable:ic_send", setOf(
        ResourceItem(setOf(), "${MD}drawable/ic_send.xml", -1, -1),
      ))
    }

public val Res.drawable.ic_sendiri: DrawableResource by lazy {
      DrawableResource("drawable:ic_sendiri", setOf(
        ResourceItem(setOf(), "${MD}drawable/ic_sendiri.xml", -1, -1),
      ))
    }

public val Res.drawable.ic_setting: DrawableResource by lazy {
      DrawableResource("drawable:ic_setting", setOf(
        ResourceItem(setOf(), "${MD}drawable/ic_setting.xml", -1, -1),
      ))
    }

public val Res.drawable.ic_soon_asuransi: DrawableResource by lazy {
      DrawableResource("drawable:ic_soon_asuransi", setOf(
        ResourceItem(setOf(), "${MD}drawable/ic_soon_asuransi.png", -1, -1),
      ))
    }

public val Res.drawable.ic_soon_leasing: DrawableResource by lazy {
      DrawableResource("drawable:ic_soon_leasing", setOf(
        ResourceItem(setOf(), "${MD}drawable/ic_soon_leasing.png", -1, -1),
      ))
    }

public val Res.drawable.ic_soon_pajak: DrawableResource by lazy {
      DrawableResource("drawable:ic_soon_pajak", setOf(
        ResourceItem(setOf(), "${MD}drawable/ic_soon_pajak.png", -1, -1),
      ))
    }

public val Res.drawable.ic_soon_tagihan: DrawableResource by lazy {
      DrawableResource("drawable:ic_soon_tagihan", setOf(
        ResourceItem(setOf(), "${MD}drawable/ic_soon_tagihan.png", -1, -1),
      ))
    }

public val Res.drawable.ic_stable_internet: DrawableResource by lazy {
      DrawableResource("drawable:ic_stable_internet", setOf(
        ResourceItem(setOf(), "${MD}drawable/ic_stable_internet.xml", -1, -1),
      ))
    }

public val Res.drawable.ic_success: DrawableResource by lazy {
      DrawableResource("drawable:ic_success", setOf(
        ResourceItem(setOf(), "${MD}drawable/ic_success.xml", -1, -1),
      ))
    }

public val Res.drawable.ic_success_submission: DrawableResource by lazy {
      DrawableResource("drawable:ic_success_submission", setOf(
        ResourceItem(setOf(), "${MD}drawable/ic_success_submission.xml", -1, -1),
      ))
    }

public val Res.drawable.ic_support_agent: DrawableResource by lazy {
      DrawableResource("drawable:ic_support_agent", setOf(
        ResourceItem(setOf(), "${MD}drawable/ic_support_agent.xml", -1, -1),
      ))
    }

public val Res.drawable.ic_tagihan: DrawableResource by lazy {
      DrawableResource("drawable:ic_tagihan", setOf(
        ResourceItem(setOf(), "${MD}drawable/ic_tagihan.xml", -1, -1),
      ))
    }

public val Res.drawable.ic_tarik_saldo: DrawableResource by lazy {
      DrawableResource("drawable:ic_tarik_saldo", setOf(
        ResourceItem(setOf(), "${MD}drawable/ic_tarik_saldo.xml", -1, -1),
      ))
    }

public val Res.drawable.ic_tarik_saldo_figma: DrawableResource by lazy {
      DrawableResource("drawable:ic_tarik_saldo_figma", setOf(
        ResourceItem(setOf(), "${MD}drawable/ic_tarik_saldo_figma.xml", -1, -1),
      ))
    }

public val Res.drawable.ic_transaksi_berhasil: DrawableResource by lazy {
      DrawableResource("drawable:ic_transaksi_berhasil", setOf(
        ResourceItem(setOf(), "${MD}drawable/ic_transaksi_berhasil.xml", -1, -1),
      ))
    }

public val Res.drawable.ic_transaksi_kedaluarsa: DrawableResource by lazy {
      DrawableResource("drawable:ic_transaksi_kedaluarsa", setOf(
        ResourceItem(setOf(), "${MD}drawable/ic_transaksi_kedaluarsa.xml", -1, -1),
      ))
    }

public val Res.drawable.ic_transaksi_selesai: DrawableResource by lazy {
      DrawableResource("drawable:ic_transaksi_selesai", setOf(
        ResourceItem(setOf(), "${MD}drawable/ic_transaksi_selesai.xml", -1, -1),
      ))
    }

public val Res.drawable.ic_upload: DrawableResource by lazy {
      DrawableResource("drawable:ic_upload", setOf(
        ResourceItem(setOf(), "${MD}drawable/ic_upload.xml", -1, -1),
      ))
    }

public val Res.drawable.ic_voucher: DrawableResource by lazy {
      DrawableResource("drawable:ic_voucher", setOf(
        ResourceItem(setOf(), "${MD}drawable/ic_voucher.xml", -1, -1),
      ))
    }

/**
 * ic_voucher_2 is a separate resource with its own id and file, not a variant of ic_voucher; a
 * variant would be an extra ResourceItem with qualifiers inside one set.
 */
public val Res.drawable.ic_voucher_2: DrawableResource by lazy {
      DrawableResource("drawable:ic_voucher_2", setOf(
        ResourceItem(setOf(), "${MD}drawable/ic_voucher_2.xml", -1, -1),
      ))
    }

public val Res.drawable.ic_wallet: DrawableResource by lazy {
      DrawableResource("drawable:ic_wallet", setOf(
        ResourceItem(setOf(), "${MD}drawable/ic_wallet.xml", -1, -1),
      ))
    }

public val Res.drawable.ic_warning: DrawableResource by lazy {
      DrawableResource("drawable:ic_warning", setOf(
        ResourceItem(setOf(), "${MD}drawable/ic_warning.xml", -1, -1),
      ))
    }

public val Res.drawable.ic_wireframe: DrawableResource by lazy {
      DrawableResource("drawable:ic_wireframe", setOf(
        ResourceItem(setOf(), "${MD}drawable/ic_wireframe.xml", -1, -1),
      ))
    }

public val Res.drawable.illustration_vehicle: DrawableResource by lazy {
      DrawableResource("drawable:illustration_vehicle", setOf(
        ResourceItem(setOf(), "${MD}drawable/illustration_vehicle.xml", -1, -1),
      ))
    }

public val Res.drawable.img_tbpkp: DrawableResource by lazy {
      DrawableResource("drawable:img_tbpkp", setOf(
        ResourceItem(setOf(), "${MD}drawable/img_tbpkp.png", -1, -1),
      ))
    }

public val Res.drawable.logo_signal: DrawableResource by lazy {
      DrawableResource("drawable:logo_signal", setOf(
        ResourceItem(setOf(), "${MD}drawable/logo_signal.png", -1, -1),
      ))
    }

public val Res.drawable.qr_sample: DrawableResource by lazy {
      DrawableResource("drawable:qr_sample", setOf(
        ResourceItem(setOf(), "${MD}drawable/qr_sample.png", -1, -1),
      ))
    }

/**
 * Its key "soon" differs from the ic_soon_ names above, so a lookup by name must use it exactly as
 * written.
 */
public val Res.drawable.soon: DrawableResource by lazy {
      DrawableResource("drawable:soon", setOf(
        ResourceItem(setOf(), "${MD}drawable/soon.xml", -1, -1),
      ))
    }

/**
 * Fills the caller's map with every drawable above under its bare name; for example, "ic_search"
 * maps to the object whose id is "drawable:ic_search". Reading each property here forces its lazy
 * initializer, so after one call all of these objects exist. map.put replaces any earlier value
 * for the same key, so a map that already holds one of these names ends up with the object written
 * here. The opt-in annotation stops code from calling it unless that code opts in to the library's
 * internal API.
 */
@InternalResourceApi
internal fun _collectCommonMainDrawable1Resources(map: MutableMap<String, DrawableResource>) {
  map.put("ic_riwayat_doc", Res.drawable.ic_riwayat_doc)
  map.put("ic_sample_article1", Res.drawable.ic_sample_article1)
  map.put("ic_sample_article2", Res.drawable.ic_sample_article2)
  map.put("ic_sample_banner", Res.drawable.ic_sample_banner)
  map.put("ic_sample_ktp", Res.drawable.ic_sample_ktp)
  map.put("ic_search", Res.drawable.ic_search)
  map.put("ic_send", Res.drawable.ic_send)
  map.put("ic_sendiri", Res.drawable.ic_sendiri)
  map.put("ic_setting", Res.drawable.ic_setting)
  map.put("ic_soon_asuransi", Res.drawable.ic_soon_asuransi)
  map.put("ic_soon_leasing", Res.drawable.ic_soon_leasing)
  map.put("ic_soon_pajak", Res.drawable.ic_soon_pajak)
  map.put("ic_soon_tagihan", Res.drawable.ic_soon_tagihan)
  map.put("ic_stable_internet", Res.drawable.ic_stable_internet)
  map.put("ic_success", Res.drawable.ic_success)
  map.put("ic_success_submission", Res.drawable.ic_success_submission)
  map.put("ic_support_agent", Res.drawable.ic_support_agent)
  map.put("ic_tagihan", Res.drawable.ic_tagihan)
  map.put("ic_tarik_saldo", Res.drawable.ic_tarik_saldo)
  map.put("ic_tarik_saldo_figma", Res.drawable.ic_tarik_saldo_figma)
  map.put("ic_transaksi_berhasil", Res.drawable.ic_transaksi_berhasil)
  map.put("ic_transaksi_kedaluarsa", Res.drawable.ic_transaksi_kedaluarsa)
  map.put("ic_transaksi_selesai", Res.drawable.ic_transaksi_selesai)
  map.put("ic_upload", Res.drawable.ic_upload)
  map.put("ic_voucher", Res.drawable.ic_voucher)
  map.put("ic_voucher_2", Res.drawable.ic_voucher_2)
  map.put("ic_wallet", Res.drawable.ic_wallet)
  map.put("ic_warning", Res.drawable.ic_warning)
  map.put("ic_wireframe", Res.drawable.ic_wireframe)
  map.put("illustration_vehicle", Res.drawable.illustration_vehicle)
  map.put("img_tbpkp", Res.drawable.img_tbpkp)
  map.put("logo_signal", Res.drawable.logo_signal)
  map.put("qr_sample", Res.drawable.qr_sample)
  // Each key here must equal the property name, or a lookup by name would miss the image or return
  // a different one.
  map.put("soon", Res.drawable.soon)
}
