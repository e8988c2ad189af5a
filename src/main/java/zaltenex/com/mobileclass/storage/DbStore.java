/*
 * Lazily creates and hands out one shared instance of each of the app's storage helpers through a
 * process-wide singleton. getInstance builds the DbStore on its first call. Each getter builds its
 * storage object the first time it is asked and returns that same object afterwards, so every
 * caller shares whatever state those objects hold. Only getCourseStorage is synchronized; the
 * other getters and getInstance use a plain null check.
 */
package zaltenex.com.mobileclass.storage;

import com.edu24lib.datasource.BaseStore;

public class DbStore extends BaseStore {
    private static DbStore instance;

    /**
     * Creates the store on the first call and returns that same object on every later call.
     */
    public static DbStore getInstance() {
        if (instance == null) {
            instance = new DbStore();
        }
        return instance;
    }

    private CategoryStorage categoryStorage;

    private CourseStorage courseStorage;

    private TimeKeeperStorage timeKeeperStorage;

    private PlayRecordStorage playRecordStorage;

    private VideoRecordStorage videoRecordStorage;

    private VideoLogStorage videoLogStorage;

    private AnnounceStorage announceStorage;

    /**
     * Each getter follows the same pattern: build on first use, then keep returning the cached
     * object, so callers never need to construct storage classes themselves.
     */
    public CategoryStorage getCategoryStorage() {
        if (categoryStorage == null) {
            categoryStorage = new CategoryStorage();
        }
        return categoryStorage;
    }

    /**
     * Synchronized on this store, so two threads entering together cannot each construct their own
     * CourseStorage here.
     */
    public synchronized CourseStorage getCourseStorage() {
        if (courseStorage == null) {
            courseStorage = new CourseStorage();
        }
        return courseStorage;
    }

    public TimeKeeperStorage getTimeKeeperStorage() {
        if (timeKeeperStorage == null) {
            timeKeeperStorage = new TimeKeeperStorage();
        }
        return timeKeeperStorage;
    }

    public PlayRecordStorage getPlayRecordStorage() {
        if (playRecordStorage == null) {
            playRecordStorage = new PlayRecordStorage();
        }
        return playRecordStorage;
    }

    public VideoRecordStorage getVideoRecordStorage() {
        if (videoRecordStorage == null) {
            videoRecordStorage = new VideoRecordStorage();
        }
        return videoRecordStorage;
    }

    public VideoLogStorage getVideoLogStorage() {
        if (videoLogStorage == null) {
            videoLogStorage = new VideoLogStorage();
        }
        return videoLogStorage;
    }

    public AnnounceStorage getAnnounceStorage() {
        if (announceStorage == null) {
            announceStorage = new AnnounceStorage();
        }
        return announceStorage;
    }
}
