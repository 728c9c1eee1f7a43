package app.vnp.models

/**
 * The settings section of the web menu (Pojos.WebMenu.settings); none of its fields is read.
 */
class Settings
