/*
 * Declares an empty final class that has no fields or methods.
 */
package com.melrotor;

public final class Manifest {
}
