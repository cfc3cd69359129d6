package com.qualefen.coreservice.client.listener;

/**
 * The person record the person-info stream delivers (RobotApi.startGetAllPersonInfo parses the
 * status data into a list of these). It is the action bean's Person under the name the listener
 * package uses.
 */
public class Person extends com.qualefen.coreservice.client.actionbean.Person {
}
