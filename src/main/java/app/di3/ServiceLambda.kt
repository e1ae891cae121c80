package app.di3

/** The service definitions of MultiLambda's module under their other name: DefinitionFactory2 (23 ChatRoom ... 28 Patients, else Tasks). */
typealias ServiceLambda = DefinitionFactory2
