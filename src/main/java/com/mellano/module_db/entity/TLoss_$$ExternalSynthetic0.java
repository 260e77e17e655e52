/*
 * Declares an empty public class in the entity package, with no fields, constructors or methods.
 */
package com.mellano.module_db.entity;

public class TLoss_$$ExternalSynthetic0 {
}
