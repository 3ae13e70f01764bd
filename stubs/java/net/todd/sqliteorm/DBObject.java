// Stand-in for sqliteorm's DBObject: a stored row. Models are interfaces of getters and setters
// extending this; EntityManager makes their instances.
package net.todd.sqliteorm;

public interface DBObject {

    /** The row id; 0 while the object was never saved. */
    long getId();

    /** Inserts the row the first time, updates it afterwards. */
    void save();

    /** Deletes the row; the object can be saved again as a new row. */
    void delete();
}
