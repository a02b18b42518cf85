/*
 * Declares the empty public class s, with no members.
 */
package net.garrobex;

public class s {
	
	

}
