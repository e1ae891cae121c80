package validation

/** Another name of the invite link helper (app.linking.BranchLinkHelper), as the module registers it. */
typealias InputValidator = app.linking.BranchLinkHelper
