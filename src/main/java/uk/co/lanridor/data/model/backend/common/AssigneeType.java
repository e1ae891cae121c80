/*
 * Two-valued enum, USER or TEAM, declaring no fields or methods.
 */
package uk.co.lanridor.data.model.backend.common;

public enum  AssigneeType {
    USER,TEAM;
}
