/*
 * Holds eleven public string settings for the app's look: a favicon, a font, login and menu
 * backgrounds and text colours, a theme background and three slider URLs. Each has a getter and
 * setter that only return or assign it, with no validation, and every field reads null until set.
 */
package app.vnp.models;

public class Theme {
    /**
     * Fields are public, so code can read or write them directly without going through the
     * accessors. Any change made that way is seen by the getters too, since both touch the same
     * field.
     */
    public String favicon;
    public String font;
    public String login_background;
    public String login_card_background;
    public String login_text_color;
    public String menu_background;
    public String menu_text_color;
    public String theme_background;
    /**
     * The three slider URLs are separate named fields rather than a list, so each slide has its
     * own accessor pair and a missing one simply stays null.
     */
    public String sliderUrl1;
    public String sliderUrl2;
    public String sliderUrl3;

    public String getFavicon() {
        return favicon;
    }

    public void setFavicon(String favicon) {
        this.favicon = favicon;
    }

    public String getFont() {
        return font;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public String getLogin_background() {
        return login_background;
    }

    public void setLogin_background(String login_background) {
        this.login_background = login_background;
    }

    public String getLogin_card_background() {
        return login_card_background;
    }

    public void setLogin_card_background(String login_card_background) {
        this.login_card_background = login_card_background;
    }

    public String getLogin_text_color() {
        return login_text_color;
    }

    public void setLogin_text_color(String login_text_color) {
        this.login_text_color = login_text_color;
    }

    public String getMenu_background() {
        return menu_background;
    }

    public void setMenu_background(String menu_background) {
        this.menu_background = menu_background;
    }

    public String getMenu_text_color() {
        return menu_text_color;
    }

    public void setMenu_text_color(String menu_text_color) {
        this.menu_text_color = menu_text_color;
    }

    public String getSliderUrl1() {
        return sliderUrl1;
    }

    public void setSliderUrl1(String sliderUrl1) {
        this.sliderUrl1 = sliderUrl1;
    }

    public String getSliderUrl2() {
        return sliderUrl2;
    }

    public void setSliderUrl2(String sliderUrl2) {
        this.sliderUrl2 = sliderUrl2;
    }

    public String getSliderUrl3() {
        return sliderUrl3;
    }

    public void setSliderUrl3(String sliderUrl3) {
        this.sliderUrl3 = sliderUrl3;
    }

    public String getTheme_background() {
        return theme_background;
    }

    public void setTheme_background(String theme_background) {
        this.theme_background = theme_background;
    }
}
