package app.prinefen.livestreaming.interfaces;

import i.f0;

import k.d.f_2;
import k.d.w;
import k.d.y;

import retrofit2.Call;

public interface RetrofitInterface {
    @f_2
    @w
   Call<f0> downloadImage(@y String fileaUrl);
}
