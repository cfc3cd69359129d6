package cn.velravo.webexpo.butler.model;

/**
 * Statistics of a task's to-dos. The statistics screen reads none of its values.
 */
public class TaskStats {
}
