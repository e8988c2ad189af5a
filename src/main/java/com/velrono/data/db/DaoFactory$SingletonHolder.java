/*
 * Holds the one DaoFactory, created when this class is first initialized. The JVM runs that
 * initialization only once, under its class-init lock.
 */
package com.velrono.data.db;

class DaoFactory$SingletonHolder
{

    static final DaoFactory instance = new DaoFactory();

    DaoFactory$SingletonHolder()
    {
    }
}
