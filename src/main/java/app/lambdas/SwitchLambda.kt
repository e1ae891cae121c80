package app.lambdas

/** Another name of lambdas.SwitchLambda (index 1 resolves the update-profile screens' view model). */
typealias SwitchLambda = lambdas.SwitchLambda
