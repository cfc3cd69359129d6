package com.qualefen.coreservice.client.speech.entity;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a string as the name of a text-to-speech parameter, as SkillApi.setTTSParams takes it.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface TTSParams {
}
