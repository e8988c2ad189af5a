package zaltenex.com.mobileclass.storage;

import org.greenrobot.greendao.AbstractDao;

import java.util.List;

/**
 * Base of the storage classes that work on one greenDAO table.
 *
 * @param <D> the DAO of the table
 * @param <E> the entity stored in it
 */
public abstract class AbsDbInterfaceImpl<D extends AbstractDao, E> {

    public abstract D getDao();

    /**
     * The first element, or null for a null or empty list.
     */
    public E firstOf(List<E> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        return list.get(0);
    }
}
