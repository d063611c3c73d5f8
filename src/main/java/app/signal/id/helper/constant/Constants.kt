/*
 * Shared codes and Indonesian UI text: photo types, OTP channel ids with their prompts, and
 * transaction status codes.
 */
package app.signal.id.helper.constant

object Constants {
	object PHOTO_TYPE {
		const val face = 1
		const val ktp = 2
	}

	object OTPMethod {
		const val phone = 1
		const val email = 2
		const val textEmail = "Masukkan email Anda. Kami akan mengirimkan kode OTP melalui email tersebut."
		const val textPhone = "Masukkan nomor telepon Anda. Kami akan mengirimkan kode OTP melalui SMS ke nomor tersebut."
		const val buttonPhone = "Gunakan Nomor Telepon"
		const val buttonEmail = "Gunakan Email"
		/**
		 * This placeholder holds the +62 prefix, not an example number.
		 */
		const val phonePlaceholder = "+62"
		const val emailPlaceholder = "Masukkan Email Anda"
	}

	const val requiredPlaceholder = "*"

	/**
	 * SELESAI is 0 while the other states run from 1 to 7, so sorting by code puts SELESAI ahead
	 * of PESANAN_DITERIMA.
	 */
	object STATUS_TRANSAKSI {
		const val PESANAN_DITERIMA = 1
		const val MENUNGGU_PEMBAYARAN = 2
		const val PEMBAYARAN_BERHASIL = 3
		const val DOKUMEN_DIPROSES = 4
		const val PROSES_PENGIRIMAN = 5
		const val PEMBAYARAN_GAGAL = 6
		const val TRANSAKSI_KADALUARSA = 7
		const val SELESAI = 0
	}
}
