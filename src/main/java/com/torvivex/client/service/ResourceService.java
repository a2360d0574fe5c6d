/*
 * Declares a public class with no fields or methods.
 */
package com.torvivex.client.service;

public class ResourceService {
}
