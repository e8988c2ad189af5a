/*
 * Package-private class with no fields or methods; nothing in it runs.
 */
package com.velrono.data.db;

class DaoFactory$1
{
}
