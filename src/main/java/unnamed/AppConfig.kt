package unnamed

/** The app's configuration, registered in Koin (appModules); it holds no settings yet. */
class AppConfig
