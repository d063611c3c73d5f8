/*
 * The Samsat office that a tax payment is made at: the same record as Samsat.
 */
package app.signal.id.domain.model.response.infosamsat

typealias SamsatPaytax = app.signal.id.domain.model.response.samsat.Samsat
