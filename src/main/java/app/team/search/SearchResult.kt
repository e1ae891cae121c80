/*
 * Another name here for app.model2.DomainEntity; it declares no new type.
 */
package app.team.search

typealias SearchResult = app.model2.DomainEntity
