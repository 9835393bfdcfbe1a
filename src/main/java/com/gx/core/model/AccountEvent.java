package com.gx.core.model;

/**
 * Element of an account change push (tag ACCOUNT_EVENT). Subscribers only react to the arrival,
 * so no field is read.
 */
public class AccountEvent {
}
