/*
 * Reads and writes the cached category tree through the shared DAO session. The level and
 * visible-child queries return only entries with is_show 1, sorted by sort. getAllCategories and
 * getChildCategories return every row, unfiltered and unsorted. Categories are not tied to a user,
 * and clearCategories deletes them all.
 */
package zaltenex.com.mobileclass.storage;

import com.velrono.data.db.DaoFactory;
import com.velrono.data.db.entity.CategoryDao;
import com.velrono.data.server.entity.Category;

import java.util.List;

public class CategoryStorage {
	private CategoryDao getCategoryDao() {
		return DaoFactory.getInstance().getDaoSession().getCategoryDao();
	}

	public List<Category> getAllCategories() {
		return DaoFactory.getInstance().getDaoSession().getCategoryDao()
				.loadAll();
	}

	public List<Category> getCategoriesByLevel(int level) {
		return DaoFactory
				.getInstance()
				.getDaoSession()
				.getCategoryDao()
				.queryBuilder()
				.where(CategoryDao.Properties.Level.eq(level),
						CategoryDao.Properties.Is_show.eq(1))
				.orderAsc(CategoryDao.Properties.Sort).list();
	}

	/**
	 * 查询子类
	 */
	public List<Category> getChildCategories(long parent_id) {
		return this.getCategoryDao()
				.queryBuilder()
				.where(CategoryDao.Properties.Parent_id.eq(parent_id)).list();
	}

	public void saveCategories(List<Category> categories) {
		if (categories != null && categories.size() > 0) {
			final CategoryDao categoryDao = getCategoryDao();
			// One transaction writes the list, and rows with an existing key are replaced. Null or
			// empty input writes nothing.
			categoryDao.insertOrReplaceInTx(categories);
		}
	}

	public Category getCategory(int category_id) {
		// The int id is widened to the long primary key.
		return getCategoryDao().load((long) category_id);
	}

	public List<Category> getVisibleChildCategories(long parent_id) {
		return DaoFactory
				.getInstance()
				.getDaoSession()
				.getCategoryDao()
				.queryBuilder()
				.where(CategoryDao.Properties.Parent_id.eq(parent_id),
						CategoryDao.Properties.Is_show.eq(1))
				.orderAsc(CategoryDao.Properties.Sort).list();
	}

	public void clearCategories() {
		getCategoryDao().deleteAll();
	}
}
