package app.di3

/** The module builders by kind under the name the serializer settings use (MultiLambda: each fills the module it is given). */
typealias ModuleDefinitions = MultiLambda
