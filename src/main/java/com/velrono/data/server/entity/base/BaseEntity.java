package com.velrono.data.server.entity.base;

import java.io.Serializable;

/**
 * Base of the server entities. They travel as JSON (Gson) and in Intent extras, so each one is
 * Serializable.
 */
public class BaseEntity implements Serializable {
}
