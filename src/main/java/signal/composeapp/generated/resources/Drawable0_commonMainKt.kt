/*
 * Declares one lazily built DrawableResource accessor per image on Res.drawable, plus a function
 * that registers all of them by name. Each accessor pairs an id of the form "drawable:<name>" with
 * a single ResourceItem. That item's path is MD plus "drawable/" plus the file name, so the id,
 * the accessor and the path must be kept in step when a file is renamed. Nothing is built until an
 * accessor is first read. _collectCommonMainDrawable0Resources reads every accessor in turn and
 * stores it in the caller's map under the bare name, which also forces every lazy initializer to
 * run. The file-level opt-in lets this code use the DrawableResource and ResourceItem constructors
 * that the library marks with InternalResourceApi.
 */
@file:OptIn(InternalResourceApi::class)

package signal.composeapp.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * Common path prefix for every drawable below: the resources folder plus the package name. Each
 * ResourceItem then appends "drawable/" and the file name. Changing this value moves the lookup
 * for every entry at once, so it must match the folder the files are read from.
 */
private const val MD: String = "composeResources/signal.composeapp.generated.resources/"

/**
 * Every entry follows this shape: the id is "drawable:" plus the accessor name, and the set holds
 * one ResourceItem with an empty qualifier set, so the same file serves every locale, theme and
 * density. The two -1 values are the offset and size, which here mean the whole file is read
 * rather than a byte range. The lazy delegate builds the object on first read and returns that
 * same instance afterwards; its default synchronized mode builds only one instance even when first
 * reads happen at the same time.
 */
internal val Res.drawable.banner_info: DrawableResource by lazy { DrawableResource("drawable:banner_info", setOf(
      ResourceItem(setOf(), "${MD}drawable/banner_info.png", -1, -1),
    )) }

/**
 * Same shape as the one-line entries, only wrapped because the accessor name is longer; the layout
 * has no effect on the value.
 */
internal val Res.drawable.baseline_account_circle_24: DrawableResource by lazy {
      // The id repeats the accessor name with the "drawable:" prefix: baseline_account_circle_24
      // yields "drawable:baseline_account_circle_24", while the map key registered further down is
      // the name alone.
      DrawableResource("drawable:baseline_account_circle_24", setOf(
    ResourceItem(setOf(), "${MD}drawable/baseline_account_circle_24.xml", -1, -1),
    ))
    }

/**
 * The accessor and id use underscores, but the path keeps the hyphen of the real file,
 * compose-multiplatform.xml. The path therefore cannot be derived from the name, and renaming
 * either side means updating the other by hand.
 */
internal val Res.drawable.compose_multiplatform: DrawableResource by lazy { DrawableResource("drawable:compose_multiplatform", setOf(
      ResourceItem(setOf(), "${MD}drawable/compose-multiplatform.xml", -1, -1),
    )) }

/**
 * A .png path, so painterResource decodes it as a bitmap, whereas the .xml entries around it are
 * loaded as vector drawables.
 */
internal val Res.drawable.ekd_sample: DrawableResource by lazy { DrawableResource("drawable:ekd_sample", setOf(
      ResourceItem(setOf(), "${MD}drawable/ekd_sample.png", -1, -1),
    )) }

internal val Res.drawable.ic_activity: DrawableResource by lazy { DrawableResource("drawable:ic_activity", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_activity.xml", -1, -1),
    )) }

internal val Res.drawable.ic_alert: DrawableResource by lazy { DrawableResource("drawable:ic_alert", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_alert.xml", -1, -1),
    )) }

internal val Res.drawable.ic_arrow: DrawableResource by lazy { DrawableResource("drawable:ic_arrow", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_arrow.xml", -1, -1),
    )) }

/**
 * ic_arrow_down, ic_arrow_forward and ic_arrow_right are three distinct .xml files. Each accessor
 * has its own lazy delegate, so reading one never builds the others.
 */
internal val Res.drawable.ic_arrow_down: DrawableResource by lazy { DrawableResource("drawable:ic_arrow_down", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_arrow_down.xml", -1, -1),
    )) }

internal val Res.drawable.ic_arrow_forward: DrawableResource by lazy { DrawableResource("drawable:ic_arrow_forward", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_arrow_forward.xml", -1, -1),
    )) }

internal val Res.drawable.ic_arrow_right: DrawableResource by lazy { DrawableResource("drawable:ic_arrow_right", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_arrow_right.xml", -1, -1),
    )) }

internal val Res.drawable.ic_asuransi: DrawableResource by lazy { DrawableResource("drawable:ic_asuransi", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_asuransi.xml", -1, -1),
    )) }

internal val Res.drawable.ic_back_chevron_left: DrawableResource by lazy { DrawableResource("drawable:ic_back_chevron_left", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_back_chevron_left.xml", -1, -1),
    )) }

internal val Res.drawable.ic_bahasa: DrawableResource by lazy { DrawableResource("drawable:ic_bahasa", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_bahasa.xml", -1, -1),
    )) }

internal val Res.drawable.ic_bank: DrawableResource by lazy { DrawableResource("drawable:ic_bank", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_bank.xml", -1, -1),
    )) }

/**
 * One of the raster entries among mostly vector icons. Replacing the file with a vector would mean
 * changing the extension in the path as well, since the loader picks how to decode the file from
 * that extension.
 */
internal val Res.drawable.ic_bank_syariah: DrawableResource by lazy { DrawableResource("drawable:ic_bank_syariah", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_bank_syariah.png", -1, -1),
    )) }

internal val Res.drawable.ic_bantuan: DrawableResource by lazy { DrawableResource("drawable:ic_bantuan", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_bantuan.xml", -1, -1),
    )) }

internal val Res.drawable.ic_bayar_pajak: DrawableResource by lazy { DrawableResource("drawable:ic_bayar_pajak", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_bayar_pajak.xml", -1, -1),
    )) }

internal val Res.drawable.ic_bright_lamp: DrawableResource by lazy { DrawableResource("drawable:ic_bright_lamp", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_bright_lamp.xml", -1, -1),
    )) }

internal val Res.drawable.ic_camera: DrawableResource by lazy { DrawableResource("drawable:ic_camera", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_camera.xml", -1, -1),
    )) }

internal val Res.drawable.ic_camera_access: DrawableResource by lazy { DrawableResource("drawable:ic_camera_access", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_camera_access.xml", -1, -1),
    )) }

internal val Res.drawable.ic_camera_edit: DrawableResource by lazy { DrawableResource("drawable:ic_camera_edit", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_camera_edit.xml", -1, -1),
    )) }

internal val Res.drawable.ic_cek_pajak: DrawableResource by lazy { DrawableResource("drawable:ic_cek_pajak", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_cek_pajak.xml", -1, -1),
    )) }

internal val Res.drawable.ic_cek_ranmor: DrawableResource by lazy { DrawableResource("drawable:ic_cek_ranmor", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_cek_ranmor.xml", -1, -1),
    )) }

internal val Res.drawable.ic_check_white: DrawableResource by lazy { DrawableResource("drawable:ic_check_white", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_check_white.xml", -1, -1),
    )) }

internal val Res.drawable.ic_checkmark: DrawableResource by lazy { DrawableResource("drawable:ic_checkmark", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_checkmark.xml", -1, -1),
    )) }

internal val Res.drawable.ic_circle_more: DrawableResource by lazy { DrawableResource("drawable:ic_circle_more", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_circle_more.xml", -1, -1),
    )) }

internal val Res.drawable.ic_circle_up: DrawableResource by lazy { DrawableResource("drawable:ic_circle_up", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_circle_up.xml", -1, -1),
    )) }

internal val Res.drawable.ic_close: DrawableResource by lazy { DrawableResource("drawable:ic_close", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_close.xml", -1, -1),
    )) }

internal val Res.drawable.ic_coin: DrawableResource by lazy { DrawableResource("drawable:ic_coin", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_coin.xml", -1, -1),
    )) }

internal val Res.drawable.ic_copy: DrawableResource by lazy { DrawableResource("drawable:ic_copy", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_copy.xml", -1, -1),
    )) }

/**
 * The correct and incorrect photo images are a matched pair of .png files, each registered
 * separately below under its own key.
 */
internal val Res.drawable.ic_correct_photo: DrawableResource by lazy { DrawableResource("drawable:ic_correct_photo", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_correct_photo.png", -1, -1),
    )) }

internal val Res.drawable.ic_delete: DrawableResource by lazy { DrawableResource("drawable:ic_delete", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_delete.xml", -1, -1),
    )) }

internal val Res.drawable.ic_document_diproses: DrawableResource by lazy { DrawableResource("drawable:ic_document_diproses", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_document_diproses.xml", -1, -1),
    )) }

internal val Res.drawable.ic_document_riwayat: DrawableResource by lazy { DrawableResource("drawable:ic_document_riwayat", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_document_riwayat.xml", -1, -1),
    )) }

internal val Res.drawable.ic_dokumen: DrawableResource by lazy { DrawableResource("drawable:ic_dokumen", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_dokumen.xml", -1, -1),
    )) }

internal val Res.drawable.ic_dokumen_diterima: DrawableResource by lazy { DrawableResource("drawable:ic_dokumen_diterima", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_dokumen_diterima.xml", -1, -1),
    )) }

internal val Res.drawable.ic_dont_use_mask: DrawableResource by lazy { DrawableResource("drawable:ic_dont_use_mask", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_dont_use_mask.xml", -1, -1),
    )) }

internal val Res.drawable.ic_double_arrow_down: DrawableResource by lazy { DrawableResource("drawable:ic_double_arrow_down", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_double_arrow_down.xml", -1, -1),
    )) }

internal val Res.drawable.ic_double_arrow_up: DrawableResource by lazy { DrawableResource("drawable:ic_double_arrow_up", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_double_arrow_up.xml", -1, -1),
    )) }

/**
 * ic_e_kd, ic_e_pengesahan and ic_e_tbpkp are all .png files, so they are decoded as bitmaps at
 * their stored pixel size rather than drawn as vectors.
 */
internal val Res.drawable.ic_e_kd: DrawableResource by lazy { DrawableResource("drawable:ic_e_kd", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_e_kd.png", -1, -1),
    )) }

internal val Res.drawable.ic_e_pengesahan: DrawableResource by lazy { DrawableResource("drawable:ic_e_pengesahan", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_e_pengesahan.png", -1, -1),
    )) }

internal val Res.drawable.ic_e_tbpkp: DrawableResource by lazy { DrawableResource("drawable:ic_e_tbpkp", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_e_tbpkp.png", -1, -1),
    )) }

internal val Res.drawable.ic_edit_pencil: DrawableResource by lazy { DrawableResource("drawable:ic_edit_pencil", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_edit_pencil.xml", -1, -1),
    )) }

internal val Res.drawable.ic_english: DrawableResource by lazy { DrawableResource("drawable:ic_english", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_english.xml", -1, -1),
    )) }

internal val Res.drawable.ic_favorite: DrawableResource by lazy { DrawableResource("drawable:ic_favorite", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_favorite.xml", -1, -1),
    )) }

internal val Res.drawable.ic_feedback_line: DrawableResource by lazy { DrawableResource("drawable:ic_feedback_line", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_feedback_line.xml", -1, -1),
    )) }

internal val Res.drawable.ic_filter_transaction: DrawableResource by lazy { DrawableResource("drawable:ic_filter_transaction", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_filter_transaction.xml", -1, -1),
    )) }

/**
 * The only .jpg entry. Like the .png files it is decoded as a bitmap and read whole, as the -1
 * offset and size show.
 */
internal val Res.drawable.ic_header_home: DrawableResource by lazy { DrawableResource("drawable:ic_header_home", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_header_home.jpg", -1, -1),
    )) }

internal val Res.drawable.ic_home_beranda: DrawableResource by lazy { DrawableResource("drawable:ic_home_beranda", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_home_beranda.xml", -1, -1),
    )) }

internal val Res.drawable.ic_home_profile: DrawableResource by lazy { DrawableResource("drawable:ic_home_profile", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_home_profile.xml", -1, -1),
    )) }

internal val Res.drawable.ic_home_transaksi: DrawableResource by lazy { DrawableResource("drawable:ic_home_transaksi", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_home_transaksi.xml", -1, -1),
    )) }

internal val Res.drawable.ic_home_vehicle: DrawableResource by lazy { DrawableResource("drawable:ic_home_vehicle", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_home_vehicle.xml", -1, -1),
    )) }

internal val Res.drawable.ic_id_card: DrawableResource by lazy { DrawableResource("drawable:ic_id_card", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_id_card.xml", -1, -1),
    )) }

/**
 * ic_illustration_1 to _3 here and ic_ilustration_1 to _3 below are six separate resources with
 * six separate .png files. The spelling difference makes their keys distinct, so neither group
 * replaces the other in the map.
 */
internal val Res.drawable.ic_illustration_1: DrawableResource by lazy { DrawableResource("drawable:ic_illustration_1", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_illustration_1.png", -1, -1),
    )) }

internal val Res.drawable.ic_illustration_2: DrawableResource by lazy { DrawableResource("drawable:ic_illustration_2", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_illustration_2.png", -1, -1),
    )) }

internal val Res.drawable.ic_illustration_3: DrawableResource by lazy { DrawableResource("drawable:ic_illustration_3", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_illustration_3.png", -1, -1),
    )) }

internal val Res.drawable.ic_ilustration_1: DrawableResource by lazy { DrawableResource("drawable:ic_ilustration_1", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_ilustration_1.png", -1, -1),
    )) }

internal val Res.drawable.ic_ilustration_2: DrawableResource by lazy { DrawableResource("drawable:ic_ilustration_2", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_ilustration_2.png", -1, -1),
    )) }

internal val Res.drawable.ic_ilustration_3: DrawableResource by lazy { DrawableResource("drawable:ic_ilustration_3", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_ilustration_3.png", -1, -1),
    )) }

internal val Res.drawable.ic_images: DrawableResource by lazy { DrawableResource("drawable:ic_images", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_images.xml", -1, -1),
    )) }

internal val Res.drawable.ic_img_cam_front: DrawableResource by lazy { DrawableResource("drawable:ic_img_cam_front", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_img_cam_front.xml", -1, -1),
    )) }

internal val Res.drawable.ic_incorrect_photo: DrawableResource by lazy { DrawableResource("drawable:ic_incorrect_photo", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_incorrect_photo.png", -1, -1),
    )) }

internal val Res.drawable.ic_indonesia: DrawableResource by lazy { DrawableResource("drawable:ic_indonesia", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_indonesia.xml", -1, -1),
    )) }

internal val Res.drawable.ic_info: DrawableResource by lazy { DrawableResource("drawable:ic_info", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_info.xml", -1, -1),
    )) }

internal val Res.drawable.ic_info_fill: DrawableResource by lazy { DrawableResource("drawable:ic_info_fill", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_info_fill.xml", -1, -1),
    )) }

internal val Res.drawable.ic_info_outline: DrawableResource by lazy { DrawableResource("drawable:ic_info_outline", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_info_outline.xml", -1, -1),
    )) }

internal val Res.drawable.ic_info_samsat: DrawableResource by lazy { DrawableResource("drawable:ic_info_samsat", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_info_samsat.png", -1, -1),
    )) }

internal val Res.drawable.ic_isi_saldo: DrawableResource by lazy { DrawableResource("drawable:ic_isi_saldo", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_isi_saldo.xml", -1, -1),
    )) }

internal val Res.drawable.ic_isi_saldo_figma: DrawableResource by lazy { DrawableResource("drawable:ic_isi_saldo_figma", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_isi_saldo_figma.xml", -1, -1),
    )) }

internal val Res.drawable.ic_keluar: DrawableResource by lazy { DrawableResource("drawable:ic_keluar", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_keluar.xml", -1, -1),
    )) }

internal val Res.drawable.ic_lapor_jual: DrawableResource by lazy { DrawableResource("drawable:ic_lapor_jual", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_lapor_jual.xml", -1, -1),
    )) }

internal val Res.drawable.ic_leasing: DrawableResource by lazy { DrawableResource("drawable:ic_leasing", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_leasing.xml", -1, -1),
    )) }

internal val Res.drawable.ic_live_chat: DrawableResource by lazy { DrawableResource("drawable:ic_live_chat", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_live_chat.png", -1, -1),
    )) }

/**
 * The only .gif path. Its id and item are built exactly like the others; nothing set here says how
 * the file is decoded, which is left to whatever loads the DrawableResource.
 */
internal val Res.drawable.ic_loading: DrawableResource by lazy { DrawableResource("drawable:ic_loading", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_loading.gif", -1, -1),
    )) }

internal val Res.drawable.ic_location_position: DrawableResource by lazy { DrawableResource("drawable:ic_location_position", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_location_position.xml", -1, -1),
    )) }

internal val Res.drawable.ic_lock: DrawableResource by lazy { DrawableResource("drawable:ic_lock", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_lock.xml", -1, -1),
    )) }

/**
 * The 4x is only part of the file name. The empty qualifier set means no density variant is
 * chosen, so this single file is used on every screen density.
 */
internal val Res.drawable.ic_logo_signal_4x: DrawableResource by lazy { DrawableResource("drawable:ic_logo_signal_4x", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_logo_signal_4x.png", -1, -1),
    )) }

internal val Res.drawable.ic_logout: DrawableResource by lazy { DrawableResource("drawable:ic_logout", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_logout.xml", -1, -1),
    )) }

internal val Res.drawable.ic_mail_empty: DrawableResource by lazy { DrawableResource("drawable:ic_mail_empty", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_mail_empty.xml", -1, -1),
    )) }

internal val Res.drawable.ic_menunggu_pembayaran: DrawableResource by lazy { DrawableResource("drawable:ic_menunggu_pembayaran", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_menunggu_pembayaran.xml", -1, -1),
    )) }

internal val Res.drawable.ic_message_error_pajak: DrawableResource by lazy { DrawableResource("drawable:ic_message_error_pajak", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_message_error_pajak.xml", -1, -1),
    )) }

internal val Res.drawable.ic_mic: DrawableResource by lazy { DrawableResource("drawable:ic_mic", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_mic.xml", -1, -1),
    )) }

internal val Res.drawable.ic_more: DrawableResource by lazy { DrawableResource("drawable:ic_more", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_more.xml", -1, -1),
    )) }

internal val Res.drawable.ic_more_2: DrawableResource by lazy { DrawableResource("drawable:ic_more_2", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_more_2.xml", -1, -1),
    )) }

/**
 * The only .webp entry. It is a bitmap like the .png files and is read whole, as the -1 offset and
 * size show.
 */
internal val Res.drawable.ic_noimage: DrawableResource by lazy { DrawableResource("drawable:ic_noimage", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_noimage.webp", -1, -1),
    )) }

internal val Res.drawable.ic_note: DrawableResource by lazy { DrawableResource("drawable:ic_note", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_note.xml", -1, -1),
    )) }

internal val Res.drawable.ic_notice: DrawableResource by lazy { DrawableResource("drawable:ic_notice", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_notice.xml", -1, -1),
    )) }

internal val Res.drawable.ic_notification: DrawableResource by lazy { DrawableResource("drawable:ic_notification", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_notification.xml", -1, -1),
    )) }

internal val Res.drawable.ic_official: DrawableResource by lazy { DrawableResource("drawable:ic_official", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_official.xml", -1, -1),
    )) }

internal val Res.drawable.ic_orang_lain: DrawableResource by lazy { DrawableResource("drawable:ic_orang_lain", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_orang_lain.xml", -1, -1),
    )) }

internal val Res.drawable.ic_pajak_kendaraan: DrawableResource by lazy { DrawableResource("drawable:ic_pajak_kendaraan", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_pajak_kendaraan.xml", -1, -1),
    )) }

internal val Res.drawable.ic_pajak_no_login: DrawableResource by lazy { DrawableResource("drawable:ic_pajak_no_login", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_pajak_no_login.xml", -1, -1),
    )) }

/**
 * ic_password_hide and ic_password_show are two separate vector files rather than one drawable
 * with states; each has its own accessor and map key.
 */
internal val Res.drawable.ic_password_hide: DrawableResource by lazy { DrawableResource("drawable:ic_password_hide", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_password_hide.xml", -1, -1),
    )) }

internal val Res.drawable.ic_password_show: DrawableResource by lazy { DrawableResource("drawable:ic_password_show", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_password_show.xml", -1, -1),
    )) }

internal val Res.drawable.ic_pembayaran_gagal: DrawableResource by lazy { DrawableResource("drawable:ic_pembayaran_gagal", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_pembayaran_gagal.png", -1, -1),
    )) }

internal val Res.drawable.ic_pembayaran_success: DrawableResource by lazy { DrawableResource("drawable:ic_pembayaran_success", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_pembayaran_success.png", -1, -1),
    )) }

/**
 * Wrapped like the entry for baseline_account_circle_24, but still a single .xml file with no
 * qualifiers.
 */
internal val Res.drawable.ic_pengesahan_stnk_tahunan: DrawableResource by lazy {
      DrawableResource("drawable:ic_pengesahan_stnk_tahunan", setOf(
    ResourceItem(setOf(), "${MD}drawable/ic_pengesahan_stnk_tahunan.xml", -1, -1),
    ))
    }

internal val Res.drawable.ic_person_check: DrawableResource by lazy { DrawableResource("drawable:ic_person_check", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_person_check.xml", -1, -1),
    )) }

internal val Res.drawable.ic_pin_position: DrawableResource by lazy { DrawableResource("drawable:ic_pin_position", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_pin_position.xml", -1, -1),
    )) }

internal val Res.drawable.ic_poin: DrawableResource by lazy { DrawableResource("drawable:ic_poin", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_poin.xml", -1, -1),
    )) }

/**
 * A .png among the .xml entries; like every raster file here, it has a single unqualified variant.
 */
internal val Res.drawable.ic_pos_indonesia: DrawableResource by lazy { DrawableResource("drawable:ic_pos_indonesia", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_pos_indonesia.png", -1, -1),
    )) }

internal val Res.drawable.ic_proses_pengiriman: DrawableResource by lazy { DrawableResource("drawable:ic_proses_pengiriman", setOf(
      ResourceItem(setOf(), "${MD}drawable/ic_proses_pengiriman.xml", -1, -1),
    )) }

/**
 * The last accessor: a .png, wrapped for length like the other long names.
 */
internal val Res.drawable.ic_rectangle_butuh_bantuan: DrawableResource by lazy {
      DrawableResource("drawable:ic_rectangle_butuh_bantuan", setOf(
    ResourceItem(setOf(), "${MD}drawable/ic_rectangle_butuh_bantuan.png", -1, -1),
    ))
    }

/**
 * Registers every drawable declared above in the caller's map, keyed by the name without the
 * "drawable:" prefix; for example, "ic_close" maps to Res.drawable.ic_close. Reading each property
 * here runs its lazy initializer, so after one call all 100 resource objects exist. Their
 * constructors only store the id and item set, so no image file is opened here. The annotation
 * means callers must opt in to InternalResourceApi, as this file does.
 */
@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  // put replaces any earlier value under the same key, so a key already in the map before the call
  // is overwritten. Every key in this list is distinct, so these entries never overwrite each
  // other.
  map.put("banner_info", Res.drawable.banner_info)
  map.put("baseline_account_circle_24", Res.drawable.baseline_account_circle_24)
  map.put("compose_multiplatform", Res.drawable.compose_multiplatform)
  map.put("ekd_sample", Res.drawable.ekd_sample)
  map.put("ic_activity", Res.drawable.ic_activity)
  map.put("ic_alert", Res.drawable.ic_alert)
  map.put("ic_arrow", Res.drawable.ic_arrow)
  map.put("ic_arrow_down", Res.drawable.ic_arrow_down)
  map.put("ic_arrow_forward", Res.drawable.ic_arrow_forward)
  map.put("ic_arrow_right", Res.drawable.ic_arrow_right)
  map.put("ic_asuransi", Res.drawable.ic_asuransi)
  map.put("ic_back_chevron_left", Res.drawable.ic_back_chevron_left)
  map.put("ic_bahasa", Res.drawable.ic_bahasa)
  map.put("ic_bank", Res.drawable.ic_bank)
  map.put("ic_bank_syariah", Res.drawable.ic_bank_syariah)
  map.put("ic_bantuan", Res.drawable.ic_bantuan)
  map.put("ic_bayar_pajak", Res.drawable.ic_bayar_pajak)
  map.put("ic_bright_lamp", Res.drawable.ic_bright_lamp)
  map.put("ic_camera", Res.drawable.ic_camera)
  map.put("ic_camera_access", Res.drawable.ic_camera_access)
  map.put("ic_camera_edit", Res.drawable.ic_camera_edit)
  map.put("ic_cek_pajak", Res.drawable.ic_cek_pajak)
  map.put("ic_cek_ranmor", Res.drawable.ic_cek_ranmor)
  map.put("ic_check_white", Res.drawable.ic_check_white)
  map.put("ic_checkmark", Res.drawable.ic_checkmark)
  map.put("ic_circle_more", Res.drawable.ic_circle_more)
  map.put("ic_circle_up", Res.drawable.ic_circle_up)
  map.put("ic_close", Res.drawable.ic_close)
  map.put("ic_coin", Res.drawable.ic_coin)
  // Keys follow the same alphabetical order as the declarations above, so a new drawable is
  // easiest to check by adding its accessor and its put line at matching positions.
  map.put("ic_copy", Res.drawable.ic_copy)
  map.put("ic_correct_photo", Res.drawable.ic_correct_photo)
  map.put("ic_delete", Res.drawable.ic_delete)
  map.put("ic_document_diproses", Res.drawable.ic_document_diproses)
  map.put("ic_document_riwayat", Res.drawable.ic_document_riwayat)
  map.put("ic_dokumen", Res.drawable.ic_dokumen)
  map.put("ic_dokumen_diterima", Res.drawable.ic_dokumen_diterima)
  map.put("ic_dont_use_mask", Res.drawable.ic_dont_use_mask)
  map.put("ic_double_arrow_down", Res.drawable.ic_double_arrow_down)
  map.put("ic_double_arrow_up", Res.drawable.ic_double_arrow_up)
  map.put("ic_e_kd", Res.drawable.ic_e_kd)
  map.put("ic_e_pengesahan", Res.drawable.ic_e_pengesahan)
  map.put("ic_e_tbpkp", Res.drawable.ic_e_tbpkp)
  map.put("ic_edit_pencil", Res.drawable.ic_edit_pencil)
  map.put("ic_english", Res.drawable.ic_english)
  map.put("ic_favorite", Res.drawable.ic_favorite)
  map.put("ic_feedback_line", Res.drawable.ic_feedback_line)
  map.put("ic_filter_transaction", Res.drawable.ic_filter_transaction)
  map.put("ic_header_home", Res.drawable.ic_header_home)
  map.put("ic_home_beranda", Res.drawable.ic_home_beranda)
  map.put("ic_home_profile", Res.drawable.ic_home_profile)
  map.put("ic_home_transaksi", Res.drawable.ic_home_transaksi)
  map.put("ic_home_vehicle", Res.drawable.ic_home_vehicle)
  map.put("ic_id_card", Res.drawable.ic_id_card)
  // Both spellings are registered: ic_illustration_1 here and ic_ilustration_1 three lines down
  // are different keys pointing at different files.
  map.put("ic_illustration_1", Res.drawable.ic_illustration_1)
  map.put("ic_illustration_2", Res.drawable.ic_illustration_2)
  map.put("ic_illustration_3", Res.drawable.ic_illustration_3)
  map.put("ic_ilustration_1", Res.drawable.ic_ilustration_1)
  map.put("ic_ilustration_2", Res.drawable.ic_ilustration_2)
  map.put("ic_ilustration_3", Res.drawable.ic_ilustration_3)
  map.put("ic_images", Res.drawable.ic_images)
  map.put("ic_img_cam_front", Res.drawable.ic_img_cam_front)
  map.put("ic_incorrect_photo", Res.drawable.ic_incorrect_photo)
  map.put("ic_indonesia", Res.drawable.ic_indonesia)
  map.put("ic_info", Res.drawable.ic_info)
  map.put("ic_info_fill", Res.drawable.ic_info_fill)
  map.put("ic_info_outline", Res.drawable.ic_info_outline)
  map.put("ic_info_samsat", Res.drawable.ic_info_samsat)
  map.put("ic_isi_saldo", Res.drawable.ic_isi_saldo)
  map.put("ic_isi_saldo_figma", Res.drawable.ic_isi_saldo_figma)
  map.put("ic_keluar", Res.drawable.ic_keluar)
  map.put("ic_lapor_jual", Res.drawable.ic_lapor_jual)
  map.put("ic_leasing", Res.drawable.ic_leasing)
  map.put("ic_live_chat", Res.drawable.ic_live_chat)
  // The map stores the DrawableResource, not the image, so the .gif file is only opened when
  // something later loads this resource.
  map.put("ic_loading", Res.drawable.ic_loading)
  map.put("ic_location_position", Res.drawable.ic_location_position)
  map.put("ic_lock", Res.drawable.ic_lock)
  map.put("ic_logo_signal_4x", Res.drawable.ic_logo_signal_4x)
  map.put("ic_logout", Res.drawable.ic_logout)
  map.put("ic_mail_empty", Res.drawable.ic_mail_empty)
  map.put("ic_menunggu_pembayaran", Res.drawable.ic_menunggu_pembayaran)
  map.put("ic_message_error_pajak", Res.drawable.ic_message_error_pajak)
  map.put("ic_mic", Res.drawable.ic_mic)
  map.put("ic_more", Res.drawable.ic_more)
  // ic_more and ic_more_2 are separate keys backed by separate .xml files.
  map.put("ic_more_2", Res.drawable.ic_more_2)
  map.put("ic_noimage", Res.drawable.ic_noimage)
  map.put("ic_note", Res.drawable.ic_note)
  map.put("ic_notice", Res.drawable.ic_notice)
  map.put("ic_notification", Res.drawable.ic_notification)
  map.put("ic_official", Res.drawable.ic_official)
  map.put("ic_orang_lain", Res.drawable.ic_orang_lain)
  map.put("ic_pajak_kendaraan", Res.drawable.ic_pajak_kendaraan)
  map.put("ic_pajak_no_login", Res.drawable.ic_pajak_no_login)
  map.put("ic_password_hide", Res.drawable.ic_password_hide)
  map.put("ic_password_show", Res.drawable.ic_password_show)
  map.put("ic_pembayaran_gagal", Res.drawable.ic_pembayaran_gagal)
  map.put("ic_pembayaran_success", Res.drawable.ic_pembayaran_success)
  // Key and accessor name match character for character, so a lookup by string reaches the same
  // instance that code gets from Res.drawable.ic_pengesahan_stnk_tahunan.
  map.put("ic_pengesahan_stnk_tahunan", Res.drawable.ic_pengesahan_stnk_tahunan)
  map.put("ic_person_check", Res.drawable.ic_person_check)
  map.put("ic_pin_position", Res.drawable.ic_pin_position)
  map.put("ic_poin", Res.drawable.ic_poin)
  map.put("ic_pos_indonesia", Res.drawable.ic_pos_indonesia)
  map.put("ic_proses_pengiriman", Res.drawable.ic_proses_pengiriman)
  // Last registration. A drawable declared above but left out of this list could still be used
  // through its accessor, but it would not be found by name in the map.
  map.put("ic_rectangle_butuh_bantuan", Res.drawable.ic_rectangle_butuh_bantuan)
}
