/*
 * A mutable pair of a tonality string and an int. The fields are package-private, so code in this
 * package can read or change them without the accessors.
 */
package ru.sollenix.vocaberry.view.mainnew.helpers;

public class TonalityModel {
  String tonality;
  int differenc;

  public String getTonality() {
    return tonality;
  }

  public void setTonality(String tonality) {
    this.tonality = tonality;
  }

  public int getDifferenc() {
    return differenc;
  }

  public void setDifferenc(int differenc) {
    this.differenc = differenc;
  }

  public TonalityModel(String tonality, int differenc) {
    this.tonality = tonality;
    this.differenc = differenc;
  }
}
