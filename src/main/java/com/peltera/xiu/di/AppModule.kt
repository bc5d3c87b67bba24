/*
 * Declares the Koin dependency graph as two modules, ViewModel factories and the repository,
 * combined into appModule. Each viewModel block builds an instance when a screen requests one, and
 * get() inside it looks up MainRepository from repositoryModule. Both modules must be loaded
 * together, since get() is resolved only when a ViewModel is first created and throws if no
 * MainRepository definition exists.
 */
package com.peltera.xiu.di

import com.peltera.xiu.BaseViewModel
import com.peltera.xiu.repository.MainRepository
import com.peltera.xiu.ui.activity.entry.EntryViewModel
import com.peltera.xiu.ui.activity.main.MainViewModel
import com.peltera.xiu.ui.activity.mycollect.MyCollectViewModel
import com.peltera.xiu.ui.activity.mycomment.MyCommentViewModel
import com.peltera.xiu.ui.activity.mydynamic.MyDynamicViewModel
import com.peltera.xiu.ui.activity.search.SearchViewModel
import com.peltera.xiu.ui.activity.send.SendViewModel
import com.peltera.xiu.ui.activity.tags.TagsViewModel
import com.peltera.xiu.ui.activity.tagsdynamic.TagsDynamicViewModel
import com.peltera.xiu.ui.activity.userinfo.UserInfoViewModel
import com.peltera.xiu.ui.activity.userinfoupdate.UserInfoUpdateViewModel
import com.peltera.xiu.ui.activity.videolist.VideoListViewModel
import com.peltera.xiu.ui.fragment.clazz.ClazzViewModel
import com.peltera.xiu.ui.fragment.find.FindViewModel
import com.peltera.xiu.ui.fragment.like.LikeViewModel
import com.peltera.xiu.ui.fragment.mainindex.MainIndexModel
import com.peltera.xiu.ui.fragment.mine.MineViewModel
import com.peltera.xiu.ui.fragment.selectclazz.SelectClazzViewModel
import com.peltera.xiu.ui.fragment.videos.VideosViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
    Koin模块，用于提供应用的依赖注入配置，包括ViewModel的创建和仓库的注入等
*/

val viewModelModule = module {
    // Factories run lazily, so the order of these entries does not matter; a constructor needing
    // more dependencies requires one get() per dependency, each with its own definition.
    viewModel { TagsDynamicViewModel(repository = get()) }

    // The named argument must match the constructor's parameter name, repository.
    viewModel { MyCommentViewModel(repository = get()) }

    viewModel { MyDynamicViewModel(repository = get()) }

    viewModel { UserInfoUpdateViewModel(repository = get()) }

    viewModel { SendViewModel(repository = get()) }

    viewModel { VideoListViewModel(repository = get()) }

    viewModel { VideosViewModel(repository = get()) }

    viewModel { UserInfoViewModel(repository = get()) }

    viewModel { SearchViewModel(repository = get()) }

    viewModel { MainIndexModel(repository = get()) }

    viewModel { MainViewModel(repository = get()) }

    viewModel { FindViewModel(repository = get()) }

    viewModel { MineViewModel(repository = get()) }

    viewModel { LikeViewModel(repository = get()) }

    // BaseViewModel takes no arguments, so this factory performs no lookup.
    viewModel { BaseViewModel() }

    viewModel { ClazzViewModel(repository = get()) }

    viewModel { TagsViewModel(repository = get()) }
    viewModel { MyCollectViewModel(repository = get()) }
    viewModel { SelectClazzViewModel(repository = get()) }
    viewModel { EntryViewModel(repository = get()) }
}

val repositoryModule = module {
    // single keeps one MainRepository per Koin container, created on first request and shared by
    // every ViewModel above.
    single { MainRepository() }
}

// 列举所有的模块
val appModule: List<Module> = listOf(viewModelModule, repositoryModule)
