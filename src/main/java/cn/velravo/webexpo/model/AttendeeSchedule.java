/*
 * Fixed categories of an attendee's schedule entries, from remarks through travel, lodging, food
 * and seating.
 */
package cn.velravo.webexpo.model;

public enum AttendeeSchedule {
    Remark, Flight, Train, Pickup, Car, Hotel, Food, Seat
}
