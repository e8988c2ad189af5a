package com.edu24lib.data.base;

import java.io.Serializable;

/**
 * Base of the plain data beans.
 */
public class BaseData implements Serializable {
}
