package unnamed

import android.content.Context

/** The app's address source, registered in Koin (appModules); no screen reads it yet. */
interface AddressRepository

/** Where addresses come from: the application context. */
class AddressDataSource(val context: Context)

class AddressRepositoryImpl(val dataSource: AddressDataSource) : AddressRepository
