/*
 * Exercises the app's Room database through RoomHelper. Each test calls RoomHelper.INSTANCE.init
 * with one file name at version 11, then reaches the DAOs through the static RoomHelper.impl.
 * Every database call is submitted to a single worker thread and awaited, so calls run one after
 * another and Room never sees the main thread. One test writes a version-4 file by hand and checks
 * that opening it at 11 keeps its row and adds the newer tables. The others write records, reopen
 * or update them, and read them back through each DAO's queries. The database is closed on the
 * worker after every test.
 */
package com.mellano.module_db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mellano.module_db.entity.TLoss;
import com.mellano.module_db.entity.TPoint;
import com.mellano.module_db.entity.TRoadProject;
import com.mellano.module_db.entity.TShapePoint;
import com.mellano.module_db.entity.TSurveyOpinions;
import com.mellano.module_db.entity.TSurveyTask;
import com.mellano.module_db.entity.TVideoCollect;
import com.mellano.module_db.entity.TWindPatrol;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The local database as InsuranceApplication opens it: RoomHelper.init(app, "fj-insurance.db", 11).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoomHelperTest {

    /**
     * The hand-built old file and every init use this name, so the migration test opens the very
     * file it wrote.
     */
    private static final String DB = "fj-insurance.db";

    /**
     * With one worker, calls submitted in order run in that order, so a query sent after a write
     * always sees it.
     */
    private final ExecutorService io = Executors.newSingleThreadExecutor();

    @After
    public void tearDown() throws Exception {
        // Close goes through the worker like the DAO calls. It has to be submitted before
        // shutdown, because an executor that has shut down rejects new tasks.
        io(() -> {
            RoomHelper.impl.close();
            return null;
        });
        io.shutdown();
    }

    /** Room refuses queries on the main thread, so the DAOs run on a worker as in the app. */
    private <T> T io(Callable<T> call) throws Exception {
        // get() blocks until the call finishes and rethrows any failure inside an
        // ExecutionException, so a failing query fails the test and does not pass silently.
        return io.submit(call).get();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Only crowId and routeCode vary between tasks. The case number is built as "CASE-" plus
     * crowId, so crowId c1 gives "CASE-c1", which the reopen test reads back.
     */
    private static TSurveyTask task(String crowId, String routeCode) {
        return new TSurveyTask(0, "u1", "CASE-" + crowId, crowId, "1", "2024-05-01 10:00", "张三",
                routeCode, "沈海高速", "P01", "李四", "人保", "2024-04-30", "", "13800000000", "福州");
    }

    /**
     * Creates a version-4 file with plain SQLiteDatabase, then lets RoomHelper open it at 11. The
     * test checks that the old row survives with its values, that the added column reads empty,
     * and that a table the file never had now works.
     */
    @Test
    public void anOlderFileIsMigratedTo11AndKeepsItsDraft() throws Exception {
        // A version-4 file: t_survey_task without surveyInfoName, the other tables not there yet.
        File file = app().getDatabasePath(DB);
        // The database directory must exist before SQLite can create the file inside it.
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        // These columns are the version-4 t_survey_task, which has no surveyInfoName. The
        // migration has to add that column, since the entity's getter is read below.
        old.execSQL("CREATE TABLE t_survey_task (id INTEGER NOT NULL, userId TEXT NOT NULL, caseNo TEXT NOT NULL, "
                + "crowId TEXT NOT NULL, status TEXT NOT NULL, createDate TEXT NOT NULL, createByName TEXT NOT NULL, "
                + "routeCode TEXT NOT NULL, routeName TEXT NOT NULL, policyNo TEXT NOT NULL, informant TEXT NOT NULL, "
                + "insurance TEXT NOT NULL, caseReportTime TEXT NOT NULL, reportPerson TEXT NOT NULL, "
                + "phone TEXT NOT NULL, PRIMARY KEY(id))");
        // Row id 7 and crowId c1 are checked after opening, which shows the row was carried over
        // rather than recreated.
        old.execSQL("INSERT INTO t_survey_task VALUES (7, 'u1', 'CASE-1', 'c1', '2', '2023-01-01', '张三', 'G15', "
                + "'沈海高速', 'P01', '李四', '人保', '2022-12-31', '', '13800000000')");
        // Room reads this user_version to decide which migrations to run, here from 4 up to 11.
        old.setVersion(4);
        old.close();

        // Opening the version-4 file at 11 must migrate it in place. A destructive rebuild would
        // lose row 7 and fail the checks below.
        RoomHelper.INSTANCE.init(app(), DB, 11);

        TSurveyTask draft = io(() -> RoomHelper.impl.surveyTaskDao().queryEntity("c1"));
        assertEquals(7, draft.getId());
        assertEquals("G15", draft.getRouteCode());
        // The column added by the migration reads as an empty string for the existing row, not
        // null.
        assertEquals("", draft.getSurveyInfoName());
        // The on-disk version confirms that opening ended at 11.
        int version = io(() -> RoomHelper.impl.getOpenHelper().getReadableDatabase().getVersion());
        assertEquals(11, version);
        // The tables the file lacked were created from the version-11 schema.
        io(() -> {
            RoomHelper.impl.windPatrolDao().insert(new TWindPatrol(0, "u1", "", "", "", "", "", "", "", "", "",
                    119.3, 26.1, "", "", "", "[]", "[]", "[]"));
            return null;
        });
        // The patrol inserted above is found for user u1, so the table created during the upgrade
        // accepts and returns rows.
        assertEquals(1, (int) io(() -> RoomHelper.impl.windPatrolDao().queryAll("u1").size()));
    }

    /**
     * Writes a task with one point, one loss and its survey opinions, closes the database and
     * opens it again. The test then checks that every query still finds the data, and that
     * deleting by crowId empties all four tables.
     */
    @Test
    public void aSurveyDraftIsKeptAcrossAReopen() throws Exception {
        RoomHelper.INSTANCE.init(app(), DB, 11);
        io(() -> {
            // The two tasks are on different routes, so the route-filtered queryAll returns only
            // c1 while the user-only queryAll returns both.
            RoomHelper.impl.surveyTaskDao().insert(Arrays.asList(task("c1", "G15"), task("c2", "S201")));
            // The point belongs to task c1 and has pointId p1, which the loss below refers to. Its
            // selected flag is read back as true after the reopen.
            RoomHelper.impl.pointDao().insert(Collections.singletonList(new TPoint(0, "c1", "CASE-c1", "p1",
                    "福州市", "G15", "沈海高速", "K12+300", 26.1, 119.3, "0", "塌方", "闽侯", 1,
                    "[]", "[]", "[]", true, false)));
            RoomHelper.impl.lossDao().insert(Collections.singletonList(new TLoss(0, "c1", "CASE-c1", "l1", "p1",
                    "L01", "路基", "边坡", 26.1, 119.3, "10", "2", "1", "0", "20", "1", "m3", "100", "2000",
                    "", "[]", false, "", "", true)));
            RoomHelper.impl.surveyOpinionDao().insert(new TSurveyOpinions(0, "CASE-c1", "c1", "公估公司", "王五",
                    "人保", "2024", "5", "1", "同意", "/sign/c.png", "属实", "/sign/p.png"));
            // Closing inside the same worker call ends the first session before init opens the
            // file again, so the reads below come from the reopened database.
            RoomHelper.impl.close();
            return null;
        });

        RoomHelper.INSTANCE.init(app(), DB, 11);

        // queryEntity yields a single task or null, while query returns a list for the same
        // crowId.
        assertEquals("CASE-c1", io(() -> RoomHelper.impl.surveyTaskDao().queryEntity("c1")).getCaseNo());
        assertEquals(1, (int) io(() -> RoomHelper.impl.surveyTaskDao().query("c2").size()));
        assertEquals(2, (int) io(() -> RoomHelper.impl.surveyTaskDao().queryAll("u1").size()));
        // Filtering user u1 by route G15 keeps c1 and drops c2, which is on S201.
        List<TSurveyTask> g15 = io(() -> RoomHelper.impl.surveyTaskDao().queryAll("u1", "G15"));
        assertEquals(1, g15.size());
        assertEquals("c1", g15.get(0).getCrowId());
        List<TPoint> points = io(() -> RoomHelper.impl.pointDao().queryAllByTaskId("c1"));
        assertEquals(1, points.size());
        assertEquals("K12+300", points.get(0).getZh());
        assertTrue(points.get(0).getSelected());
        List<TLoss> losses = io(() -> RoomHelper.impl.lossDao().queryAllByPointId("p1"));
        assertEquals(1, losses.size());
        assertEquals("2000", losses.get(0).getTotalPrice());
        // For survey opinions, queryAll returns a single record, or null once it is deleted.
        assertEquals("属实", io(() -> RoomHelper.impl.surveyOpinionDao().queryAll("c1")).getPersonOpinions());

        // Deleting a task (SurveyTaskModel.deleteSurveyTask) clears it from all four tables.
        io(() -> {
            // Each table is cleared by crowId. The loss rows are removed by task here, although
            // the check below looks them up by point p1.
            RoomHelper.impl.surveyTaskDao().delete("c1");
            RoomHelper.impl.pointDao().deleteByTaskId("c1");
            RoomHelper.impl.lossDao().deleteByTaskId("c1");
            RoomHelper.impl.surveyOpinionDao().delete("c1");
            return null;
        });
        // After the deletes, the single-record queries give null and the list queries give empty
        // lists.
        assertNull(io(() -> RoomHelper.impl.surveyTaskDao().queryEntity("c1")));
        assertTrue(io(() -> RoomHelper.impl.pointDao().queryAllByTaskId("c1")).isEmpty());
        assertTrue(io(() -> RoomHelper.impl.lossDao().queryAllByPointId("p1")).isEmpty());
        assertNull(io(() -> RoomHelper.impl.surveyOpinionDao().queryAll("c1")));
    }

    /**
     * Covers the three record kinds kept only on the device: wind patrols, video collections, and
     * road projects with their track points.
     */
    @Test
    public void localWindPatrolVideoAndRoadRecordsAreFoundByTheirQueries() throws Exception {
        RoomHelper.INSTANCE.init(app(), DB, 11);
        // impl is read after init has run, so the local holds the instance that was just opened.
        AppDatabase db = RoomHelper.impl;

        // Wind patrol: a new record gets an id, is found by it, by search and for its user only.
        io(() -> {
            db.windPatrolDao().insert(new TWindPatrol(0, "u1", "", "2024-05-01", "张三", "", "3501", "沈海高速",
                    "G15", "", "K1", 119.3, 26.1, "", "护栏损坏", "2024-05-01 10:00", "[]", "[]", "[]"));
            return null;
        });
        // The patrol was inserted with id 0. The id read back is the one the database assigned,
        // and its string form is what the id-based queries and deleteById take.
        TWindPatrol patrol = io(() -> db.windPatrolDao().queryAll("u1")).get(0);
        String id = String.valueOf(patrol.getId());
        assertEquals("护栏损坏", io(() -> db.windPatrolDao().queryEntity("u1", id)).getDescription());
        // The same id under user u2 gives null, so queryEntity matches on the user as well as the
        // id.
        assertNull(io(() -> db.windPatrolDao().queryEntity("u2", id)));
        // The search text is only part of the stored route name, and the record is still found.
        assertEquals(1, (int) io(() -> db.windPatrolDao().queryBySearch("u1", "沈海").size()));
        // The fetched patrol carries its assigned id, so update writes the new remarks to that
        // row.
        patrol.setRemarks("已修复");
        io(() -> {
            db.windPatrolDao().update(patrol);
            return null;
        });
        assertEquals("已修复", io(() -> db.windPatrolDao().queryEntity("u1", id)).getRemarks());
        io(() -> {
            db.windPatrolDao().deleteById(id);
            return null;
        });
        assertTrue(io(() -> db.windPatrolDao().queryAll("u1")).isEmpty());

        // Video collection: saved under the route's id; a second save of that id keeps the first.
        io(() -> {
            // Both inserts use id 42. The remarks read back stay "首次", so a second insert with an
            // existing id leaves the stored row as it was.
            db.videoCollectDao().insert(new TVideoCollect(42, "u1", "3501", "沈海高速", "G15", "01", "K0", "K10",
                    "10", "2024-05-01 09:00", "2024-05-01 10:00", "福州", "60", "首次", "2024-05-01 10:00",
                    "2024-05-01 09:00"));
            db.videoCollectDao().insert(new TVideoCollect(42, "u1", "3501", "沈海高速", "G15", "01", "K0", "K10",
                    "10", "2024-05-01 09:00", "2024-05-01 10:00", "福州", "60", "再次", "2024-05-01 11:00",
                    "2024-05-01 09:00"));
            return null;
        });
        // The id is passed as the string "42", as the other queryEntity calls take it.
        assertEquals("首次", io(() -> db.videoCollectDao().queryEntity("u1", "42")).getRemarks());
        assertEquals(1, (int) io(() -> db.videoCollectDao().queryByRoute("u1", "G15").size()));
        assertTrue(io(() -> db.videoCollectDao().queryByRoute("u1", "S201")).isEmpty());
        io(() -> {
            db.videoCollectDao().deleteById("42");
            return null;
        });
        assertTrue(io(() -> db.videoCollectDao().queryAll("u1")).isEmpty());

        // Road collection: the project row gets its uid from insert, its track points hang on it.
        TRoadProject road = new TRoadProject(0, "u1", "0", "", "", "", "", "2024-05-01 10:00", "", "", "", 1);
        // insert returns the new row id as a Long. Casting through long unboxes it, and the cast
        // to int gives the uid that TShapePoint and setUid take.
        int uid = (int) (long) io(() -> db.roadProjectDao().insert(road));
        // road was built with uid 0. Copying the new uid onto it makes the update and delete below
        // match the stored row.
        road.setUid(uid);
        io(() -> {
            // Each track point stores the project uid as its last argument, and loadListById finds
            // both points by that uid.
            db.shapePointDao().insert(new TShapePoint(0, 119.30, 26.10, "2024-05-01 10:01", uid));
            db.shapePointDao().insert(new TShapePoint(0, 119.31, 26.11, "2024-05-01 10:02", uid));
            return null;
        });
        assertEquals(2, (int) io(() -> db.shapePointDao().loadListById(uid).size()));
        // loadAll filters by user and status, and the new project has status "0".
        assertEquals(uid, io(() -> db.roadProjectDao().loadAll("u1", "0")).get(0).getUid());
        // Changing the status to "1" moves the project out of the "0" list and gives it a route
        // name and code to search by.
        road.setStatus("1");
        road.setLdmc("沈海高速");
        road.setLdbm("G15");
        io(() -> {
            db.roadProjectDao().update(road);
            return null;
        });
        assertTrue(io(() -> db.roadProjectDao().loadAll("u1", "0")).isEmpty());
        // "G1" is only part of the code "G15" and still matches, within user u1 and status "1".
        assertEquals(1, (int) io(() -> db.roadProjectDao().loadAllByLdmcOrLdbm("u1", "1", "G1").size()));
        io(() -> {
            db.roadProjectDao().delete(road);
            return null;
        });
        // After the delete, no project is left for u1 under status "1".
        assertTrue(io(() -> db.roadProjectDao().loadAll("u1", "1")).isEmpty());
    }
}
