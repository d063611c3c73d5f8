package signal.composeapp.generated.resources

/**
 * Root of the generated resource accessors: every accessor in this package is an extension
 * property on one of these nested objects (Res.drawable.ic_search, Res.font.plusjakartasans_bold,
 * Res.string.transaction_detail_title). The files they point at are read from the class path
 * under composeResources/signal.composeapp.generated.resources/.
 */
public object Res {
    public object drawable

    public object string

    public object font
}
