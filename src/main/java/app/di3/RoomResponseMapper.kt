package app.di3

/** Another name of MultiLambda (index 21 maps a created room's response to its domain model). */
typealias RoomResponseMapper = MultiLambda
