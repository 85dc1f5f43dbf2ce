/*
 * Loading phases of a list screen; DetailActivity renders each one differently.
 */
package com.pribedex.play.freemovies001.data.network;

public enum LoadState {
    LOADING,
    EMPTY,
    NO_MORE,
    ERROR_INI,
    ERROR,
    LOADED
}
